/*
 * Holds the date, height, weight and age views of one HWMainAdapter row for reuse.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.TextView;

class HWMainHolder {
	final HWMainAdapter adapter;

	HWMainHolder(HWMainAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView timeView;
	TextView heightView;
	TextView weightView;
	TextView daysView;
}
