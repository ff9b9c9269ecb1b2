/*
 * Caches a city row's name view and its letter header view.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.TextView;

final class CityViewHolder {
	TextView titleView;
	TextView catalogView;
}
