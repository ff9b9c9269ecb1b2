/*
 * Plain holder for the four strings read from one entry of a reservation's JSON content.
 * ReserveInfoActivity.loadData fills it.
 */
package com.solraren.babyplan.ui.reserveinfo;

class VaccineDose {
    final ReserveInfoActivity activity;
    private String doseName;
    private String vaccineName;
    /**
     * It is sent, encrypted, as the request parameter when fetching this vaccine's related
     * messages.
     */
    private String vaccineId;
    /**
     * It is matched against the local vaccine table's alias_name column when the row is clicked.
     */
    private String aliasName;

    VaccineDose(ReserveInfoActivity pReserveInfoActivity) {
        activity = pReserveInfoActivity;
    }

    public String getDoseName() {
        return doseName;
    }

    public void setDoseName(String doseName) {
        this.doseName = doseName;
    }

    public String getVaccineName() {
        return vaccineName;
    }

    public void setVaccineName(String vaccineName) {
        this.vaccineName = vaccineName;
    }

    public String getVaccineId() {
        return vaccineId;
    }

    public void setVaccineId(String vaccineId) {
        this.vaccineId = vaccineId;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }
}
