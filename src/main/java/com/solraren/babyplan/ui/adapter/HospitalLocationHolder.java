/*
 * Caches the name, phone and address text views and the two number badges of one hospital row.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HospitalLocationHolder {
	final HospitalLocationAdapter adapter;
	HospitalLocationHolder(HospitalLocationAdapter adapter) {
		this.adapter = adapter;
	}
	TextView nameView;
	TextView phoneView;
	TextView addressView;
	ImageView num1View;
	ImageView num2View;
}
