/*
 * Caches the from, to and time views of one LiuTongAdapter row.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.TextView;

class LiuTongHolder {
	final LiuTongAdapter adapter;
	LiuTongHolder(LiuTongAdapter adapter) {
		this.adapter = adapter;
	}
	TextView fromView;
	TextView toView;
	TextView timeView;
}
