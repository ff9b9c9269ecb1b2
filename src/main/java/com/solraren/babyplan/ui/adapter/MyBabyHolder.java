/*
 * Caches the name, sex icon, birth text and round avatar views of one MyBabyAdapter row.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.solraren.babyplan.utils.widget.RoundImageView;

class MyBabyHolder {
	final MyBabyAdapter adapter;
	MyBabyHolder(MyBabyAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView nameView;
	ImageView sexView;
	TextView birthView;
	RoundImageView avatarView;
}
