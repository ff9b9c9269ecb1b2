/*
 * Caches the title, content and rounded head image views of one knowledge row for reuse by
 * KnowledgeAdapter.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.TextView;

import com.solraren.babyplan.utils.widget.RoundAngleImageView;

class KnowledgeViewHolder {
    final KnowledgeAdapter owner;
    TextView contentText;
    RoundAngleImageView headImage;
    TextView titleText;

    KnowledgeViewHolder(KnowledgeAdapter adapter) {
        owner = adapter;
    }
}
