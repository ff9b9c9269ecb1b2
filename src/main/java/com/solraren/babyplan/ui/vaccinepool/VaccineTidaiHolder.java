/*
 * Caches a replacement row's name view for VaccineTidaiAdapter; it is stored as the row's tag.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.widget.TextView;

class VaccineTidaiHolder {
    final VaccineTidaiAdapter adapter;
    TextView nameView;

    VaccineTidaiHolder(VaccineTidaiAdapter adapter) {
        this.adapter = adapter;
    }
}
