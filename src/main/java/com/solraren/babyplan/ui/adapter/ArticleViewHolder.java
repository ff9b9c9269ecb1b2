/*
 * Holds the views of one article row for TalkMainAdapter, plus a row position that starts at -1 so
 * a new holder matches no real position.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.solraren.babyplan.utils.widget.EllipsizingTextView;

class ArticleViewHolder {
    ImageView badgeImage;
    TextView commentCountText;
    ImageView coverImage;
    TextView readCountText;
    EllipsizingTextView summaryText;
    TextView tagText;
    final TalkMainAdapter adapter;
    int position;
    TextView sourceText;
    TextView titleText;

    ArticleViewHolder(TalkMainAdapter adapter) {
        this.adapter = adapter;
        this.position = -1;
    }
}
