/*
 * Handles a tap on a reply row's body. A logged-in user gets the activity's reply dialog, called
 * with an empty first argument, the user's id, the reply's third and first fields and the row
 * position. Otherwise LoginActivity is started.
 */
package com.solraren.babyplan.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.solraren.babyplan.ui.entity.ValueBag14;
import com.solraren.babyplan.ui.splash.LoginActivity;

class ReplyClickListener implements View.OnClickListener{
	final ArticleListAdapter adapter;
	private final int position;

	ReplyClickListener(ArticleListAdapter adapter,int position) {
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		final ValueBag14 entity = ((ValueBag14) adapter.items
				.get(position));
		if(adapter.app.isLogin()){
			adapter.activity.showReplyDialog("", adapter.app.getUserId_2(), entity.getThird(),
					entity.getFirst(), position);
		}else{
			Intent intent = new Intent(adapter.activity, LoginActivity.class);
			adapter.activity.startActivity(intent);
		}

	}
}
