package com.solraren.babyplan.ui.adapter;

import android.widget.TextView;

/**
 * Tag of each LocationAdapter row: the owning adapter and the row's question and reply views.
 */
class LocationViewHolder {
    final LocationAdapter owner;
    TextView questionView, replyView;

    LocationViewHolder(LocationAdapter adapter) {
        this.owner = adapter;
    }
}
