/*
 * Reloads the recipes for each page the recipe ViewPager selects. onPageSelected empties the
 * shared recipeList and refreshes the adapter so the old recipes disappear at once. It then
 * restyles the tabs, maps page index 0–3 to age category "1"–"4" and calls loadRecipes with that
 * category.
 */
package com.solraren.babyplan.ui.cookbook;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;

/**
 * 食谱viewpager页面切换监听器.
 */
public class RecipePageChangeListener implements ViewPager.OnPageChangeListener {

    final CookBookMainActivity mainActivity;
    Animation animation;
    int offsetUnit;
    int offsetDouble;
    int offsetTriple;

    public RecipePageChangeListener(CookBookMainActivity activity) {
        mainActivity = activity;
        animation = null;
        // Offsets are computed once from the activity's values at construction; for example, width
        // 100 and spacing 20 give a unit of 220, a double of 440 and a triple of 660.
        offsetUnit = (mainActivity.pageWidth * 2) + mainActivity.pageSpacing;
        offsetDouble = offsetUnit * 2;
        offsetTriple = offsetUnit * 3;
    }

    //当滑动状态改变时调用
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int index, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int index) {
        // Clearing before the request matters because parseRecipes appends, so otherwise the
        // previous age's recipes would stay mixed in.
        mainActivity.recipeList.clear();
        mainActivity.adapter.setRecipes(mainActivity.recipeList);
        mainActivity.adapter.notifyDataSetChanged();

        mainActivity.resetTabColors();
        // An index outside 0–3 matches no case, so category keeps its previous value and that
        // category is requested again.
        switch (index) {
            case 0:
                mainActivity.tab0to1.setTextColor(Color.parseColor("#09a5e9"));
                mainActivity.tab0to1.setTextSize(18);
                mainActivity.category = "1";
                break;
            case 1:
                mainActivity.tab1to2.setTextColor(Color.parseColor("#09a5e9"));
                mainActivity.tab1to2.setTextSize(18);
                mainActivity.category = "2";
                break;
            case 2:
                mainActivity.tab2to3.setTextColor(Color.parseColor("#09a5e9"));
                mainActivity.tab2to3.setTextSize(18);
                mainActivity.category = "3";
                break;
            case 3:
                mainActivity.tab3to6.setTextColor(Color.parseColor("#09a5e9"));
                mainActivity.tab3to6.setTextSize(18);
                mainActivity.category = "4";
                break;
        }
        mainActivity.loadRecipes(mainActivity.category);
    }
}
