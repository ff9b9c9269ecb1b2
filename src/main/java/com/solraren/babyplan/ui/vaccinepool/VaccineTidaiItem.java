/*
 * One replacement entry parsed from the fungibleList JSON. vaccineId is matched against the
 * vaccine table's code column when the entry is tapped, and vaccineName is the row text.
 */
package com.solraren.babyplan.ui.vaccinepool;

class VaccineTidaiItem {

    String vaccineId;
    String vaccineName;
    final VaccineTidaiFragment fragment;

    VaccineTidaiItem(VaccineTidaiFragment fragment) {
        this.fragment = fragment;
    }

    public String getVaccineId() {
        return vaccineId;
    }

    public void setVaccineId(String vaccineId) {
        this.vaccineId = vaccineId;
    }

    public String getVaccineName() {
        return vaccineName;
    }


    public void setVaccineName(String vaccineName) {
        this.vaccineName = vaccineName;
    }
}
