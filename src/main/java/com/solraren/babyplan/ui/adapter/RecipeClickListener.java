/*
 * When a recipe is tapped, saves its entity in the application under "recipeitem". It then asks
 * ControllerUtils to post a request, through the adapter's handler and callback, to open
 * CookBookInfoActivity in this package.
 */
package com.solraren.babyplan.ui.adapter;

import android.view.View;

import com.solraren.babyplan.annotation.controller.ControllerUtils;
import com.solraren.babyplan.ui.cookbook.CookBookInfoActivity;

class RecipeClickListener implements View.OnClickListener{
	final RecipeAdapter adapter;
	private final int position;

	RecipeClickListener(RecipeAdapter adapter,int position) {
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		adapter.app.addValue("recipeitem", adapter.items.get(position));
		ControllerUtils.getInstance(adapter.activity).postActivityMessage(adapter.handler,
				adapter.activity.getPackageName(),
				CookBookInfoActivity.class.getName(), adapter.callback);
		
	}
}
