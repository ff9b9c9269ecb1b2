/*
 * Opens MyArticleActivity for a reply's author when the reply author name is tapped. The tel, name
 * and face extras come from the third, fourth and fifth fields of the item at the captured
 * position.
 */
package com.solraren.babyplan.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.solraren.babyplan.ui.entity.ValueBag14;
import com.solraren.babyplan.ui.my.MyArticleActivity;

class ReplyNameClickListener implements View.OnClickListener{
	final ArticleListAdapter adapter;
	/**
	 * Set once when the row is built, and read from adapter.items again on each click.
	 */
	private final int position;

	ReplyNameClickListener(ArticleListAdapter adapter,int position) {
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				MyArticleActivity.class);
		intent.putExtra(MyArticleActivity.telExtra,
				((ValueBag14) adapter.items.get(position)).getThird());
		intent.putExtra(MyArticleActivity.nameExtra,
				((ValueBag14) adapter.items.get(position)).getFourth());
		intent.putExtra(MyArticleActivity.faceExtra, ((ValueBag14) adapter.items.get(position)).getFifth());
 		adapter.activity.startActivity(intent);
	}
}
