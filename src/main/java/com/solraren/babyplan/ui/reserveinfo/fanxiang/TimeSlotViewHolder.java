/*
 * Caches the time-label TextView of one row; TimeSlotAdapter stores it as that row's tag.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.widget.TextView;

class TimeSlotViewHolder {
    final TimeSlotAdapter adapter;
    TextView timeView;

    TimeSlotViewHolder(final TimeSlotAdapter adapter) {
        this.adapter = adapter;
    }
}
