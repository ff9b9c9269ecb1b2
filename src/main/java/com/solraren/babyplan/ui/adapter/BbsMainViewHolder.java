/*
 * Keeps one topic row's views and the position they were bound for; the position stays -1 until
 * BbsMainAdapter sets it.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.TextView;

import com.solraren.babyplan.utils.widget.RoundImageView;

class BbsMainViewHolder {
	RoundImageView talkImageView;
	TextView talkTitleView;
	TextView replyCountView;
	int position = -1;
	final BbsMainAdapter owner;

	BbsMainViewHolder(BbsMainAdapter adapter) {
		owner=adapter;
	}
}
