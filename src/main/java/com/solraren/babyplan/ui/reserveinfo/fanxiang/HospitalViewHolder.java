/*
 * Caches the name TextView of one inflated hospital row; HospitalListAdapter attaches it as the
 * row's tag.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.widget.TextView;

class HospitalViewHolder {
    final HospitalListAdapter adapter;
    TextView hospitalNameView;

    HospitalViewHolder(final HospitalListAdapter adapter) {
        this.adapter = adapter;
    }
}
