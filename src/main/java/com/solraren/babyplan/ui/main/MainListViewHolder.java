/*
 * Cached views for one main list row, plus the position the row was built for. The position starts
 * at -1, so a new holder never matches a real position. Only the news card fields or only the post
 * fields are filled in any one holder.
 */
package com.solraren.babyplan.ui.main;

import android.widget.ImageView;
import android.widget.TextView;

import com.solraren.babyplan.utils.widget.RoundAngleImageView;

class MainListViewHolder {
	int position;
	TextView msgTitle;

	RoundAngleImageView coverImage;
	TextView timeText;
	TextView newsTitle;
	TextView summaryText;
	final MainListAdapter adapter;
	TextView postContent;
	TextView replyCount;
	ImageView postImage;

	MainListViewHolder(MainListAdapter mainListAdapter) {
		super();
		adapter = mainListAdapter;
		position = -1;
	}

	TextView postTitle;
}
