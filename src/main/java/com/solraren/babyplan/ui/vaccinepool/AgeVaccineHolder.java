/*
 * Caches one row's age view and name view for AgeVaccineAdapter; it is stored as the row's tag.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.widget.TextView;

class AgeVaccineHolder {
    final AgeVaccineAdapter adapter;
    TextView ageView;
    TextView vaccineNameView;

    AgeVaccineHolder(AgeVaccineAdapter adapter) {
        this.adapter = adapter;
    }
}
