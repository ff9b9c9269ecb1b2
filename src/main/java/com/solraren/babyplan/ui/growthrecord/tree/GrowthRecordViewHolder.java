/*
 * Caches one growth record row's views so GrowthRecordAdapter can rebind a recycled row without
 * repeating findViewById. It also keeps a reference to the adapter that built it.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class GrowthRecordViewHolder {
	TextView contentText;
	ImageView photo;
	LinearLayout  dayLayout;
	TextView timeText;
	TextView dayText;
	TextView monthText;
	TextView yearText;
	RelativeLayout photoLayout;
	final GrowthRecordAdapter adapter;

	GrowthRecordViewHolder(GrowthRecordAdapter growingDiaryAdapter) {
		adapter = growingDiaryAdapter;
	}
}
