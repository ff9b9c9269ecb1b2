/*
 * On a recipe row click, stores the clicked recipe in the application under the key recipeitem. It
 * then asks ControllerUtils to post a message naming CookBookInfoActivity, passing the pager
 * adapter's handler and callback.
 */
package com.solraren.babyplan.ui.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.solraren.babyplan.annotation.controller.ControllerUtils;
import com.solraren.babyplan.ui.cookbook.CookBookInfoActivity;

/**
 * Recipe的ItemClickListener
 */
class RecipeItemClickListener implements AdapterView.OnItemClickListener {

    private final RecipeViewPagerAdapter adapter;

    RecipeItemClickListener(RecipeViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The row position indexes recipes directly, so the rows must map one-to-one onto the
        // list.
        adapter.app.addValue("recipeitem", adapter.recipes.get(position));
        ControllerUtils.getInstance(this.adapter.activity).postActivityMessage(
                adapter.handler, adapter.activity.getPackageName(),
                CookBookInfoActivity.class.getName(), adapter.callback);
    }

}
