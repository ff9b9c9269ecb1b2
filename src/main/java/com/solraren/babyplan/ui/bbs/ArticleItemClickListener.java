/*
 * Forwards every item click from a list view straight to ArticleListMainActivity.onItemClick,
 * passing parent, view, position and id through unchanged.
 */
package com.solraren.babyplan.ui.bbs;

import android.view.View;
import android.widget.AdapterView;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final ArticleListMainActivity activity;

	ArticleItemClickListener(ArticleListMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.onItemClick(parent, view, position, id);
	}
	
}
