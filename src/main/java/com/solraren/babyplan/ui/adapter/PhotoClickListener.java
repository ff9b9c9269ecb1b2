/*
 * When the article photo is tapped, stores the photo's full image URL in the application under
 * "circlepath" and then starts BBSPhotoViewActivity. The intent carries no extras, so the URL
 * travels only through that stored value, which is put before the start.
 */
package com.solraren.babyplan.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.solraren.babyplan.ui.bbs.BBSPhotoViewActivity;
import com.solraren.babyplan.ui.entity.ValueBag14;

class PhotoClickListener implements View.OnClickListener{
	final ArticleListAdapter adapter;
	private final int position;

	PhotoClickListener(ArticleListAdapter adapter,int position) {
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		adapter.app.addValue("circlepath", "http://app-server.example/"+((ValueBag14) adapter.items.get(position)).getEleventh()+".jpg");
		Intent intent =new Intent(adapter.activity, BBSPhotoViewActivity.class);
		adapter.activity.startActivity(intent);
	}
}
