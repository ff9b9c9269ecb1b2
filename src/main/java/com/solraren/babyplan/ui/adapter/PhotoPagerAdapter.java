/*
 * Pages through a list of prebuilt views in a ViewPager, and each view serves as its own page key.
 * The count is fixed whenever a list is given, in the constructor or in setViews. Positions are
 * taken modulo that count when pages are added or removed.
 */
package com.solraren.babyplan.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {
    /**
     * Size of the views list at the time it was set; zero for a null list.
     */
    private int count;
    private ArrayList views;

    public PhotoPagerAdapter(ArrayList views) {
        this.views = views;
        if (views == null) {
            this.count = 0;
        } else {
            this.count = views.size();
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE, so every page is treated as changed and rebuilt after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        try {
            ((ViewPager) container).addView((View) this.views.get(position % this.count), 0);
        } catch (Exception e) {
        }
        return this.views.get(position % this.count);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) this.views.get(position % this.count));
    }

    public void setViews(ArrayList views) {
        this.views = views;
        if (views == null) {
            this.count = 0;
        } else {
            this.count = views.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the views themselves, so comparing identity matches them.
        return view == object;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public void finishUpdate(View container) {
    }
}
