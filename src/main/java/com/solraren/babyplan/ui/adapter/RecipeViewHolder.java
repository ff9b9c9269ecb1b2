/*
 * Keeps one recipe row's image, title and content views for RecipeAdapter to reuse.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.TextView;

import com.solraren.babyplan.utils.widget.RoundAngleImageView;

class RecipeViewHolder {
	RoundAngleImageView imageView;
	TextView titleView;
	TextView contentView;
	
	final RecipeAdapter owner;
	RecipeViewHolder(RecipeAdapter adapter) {
		owner=adapter;
	}
}
