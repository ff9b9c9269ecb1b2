/*
 * Caches the four child views of one news row, so DailyNewsAdapter can rebind a recycled row
 * without looking them up again.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DailyNewsHolder {
	final DailyNewsAdapter adapter;
	DailyNewsHolder(DailyNewsAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView titleView;
	TextView timeView;
	ImageView imageView;
	TextView introView;
}
