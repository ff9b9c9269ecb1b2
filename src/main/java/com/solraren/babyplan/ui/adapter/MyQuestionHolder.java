/*
 * Caches the text views, the avatar image and the kefu layout of one MyQuestionAdapter row, so
 * rebinding skips findViewById.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MyQuestionHolder {
	final MyQuestionAdapter adapter;
	MyQuestionHolder(MyQuestionAdapter adapter) {
		this.adapter = adapter;
	}
	TextView nameView;
	TextView chatView;
	TextView sendTimeView;
	ImageView headView;
	TextView kefuNameView;
	TextView kefuContentView;
	RelativeLayout kefuLayout;
}
