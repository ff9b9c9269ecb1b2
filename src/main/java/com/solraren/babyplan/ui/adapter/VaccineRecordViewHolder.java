/*
 * Caches the age, category, name, date and image views of one vaccination row, with its layouts,
 * so VaccineRecordAdapter can rebind recycled rows.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class VaccineRecordViewHolder {
    final VaccineRecordAdapter owner;
    TextView ageText;
    RelativeLayout itemLayout;
    TextView nameText;
    TextView requiredText;
    RelativeLayout timeLayout;
    TextView timeText;
    RelativeLayout topLayout;
    ImageView yidaImage;
    TextView feeText;

    VaccineRecordViewHolder(VaccineRecordAdapter adapter) {
        this.owner = adapter;
    }
}
