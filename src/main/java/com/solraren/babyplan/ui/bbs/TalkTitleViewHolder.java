/*
 * Holds the title TextView of one grid cell, so TalkTitleAdapter can reuse it from the view's tag.
 */
package com.solraren.babyplan.ui.bbs;

import android.widget.TextView;

/**
 * GridView的ViewHolder
 */
class TalkTitleViewHolder {
    final TalkTitleAdapter adapter;

    TextView titleText = null;

    TalkTitleViewHolder(TalkTitleAdapter adapter) {
        this.adapter = adapter;
    }
}
