/*
 * Caches the name TextView of one zone row; ZoneListAdapter attaches it as the row's tag.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.widget.TextView;

class ZoneViewHolder {
    final ZoneListAdapter adapter;
    TextView zoneTimeView;

    ZoneViewHolder(final ZoneListAdapter adapter) {
        this.adapter = adapter;
    }
}
