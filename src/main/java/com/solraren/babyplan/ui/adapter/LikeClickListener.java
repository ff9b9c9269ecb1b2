package com.solraren.babyplan.ui.adapter;

import android.view.View;

/**
 * A tap on the article's like icon likes or unlikes it.
 */
class LikeClickListener implements View.OnClickListener {
	final ArticleListAdapter adapter;

	LikeClickListener(ArticleListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.toggleLike();
	}
}
