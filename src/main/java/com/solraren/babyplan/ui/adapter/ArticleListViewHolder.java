/*
 * Holds the views of one ArticleListAdapter row and the position it was bound for. The first group
 * is filled only for the header row and the reply group only for reply rows. position starts at
 * -1, so it matches no row until it is set.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ArticleListViewHolder {
	TextView titleView;
	ImageView authorFaceView;
	TextView authorNameView;
	TextView areaView;
	TextView timeView;
	TextView contentView;
	ImageView photoView;
	TextView replyNumView;
	ImageView likeView;
	
	ImageView replyFaceView;
	TextView replyContentView;
	TextView replyTimeView;
	TextView replyAuthorNameView;
	TextView replyAreaView;
	LinearLayout replyLayout;
	
	RelativeLayout replyCountLayout;
	TextView replyCountView;
	
	int position;
	final ArticleListAdapter owner;
	ArticleListViewHolder(ArticleListAdapter adapter) {
		owner=adapter;
		position = -1;
	}
}
