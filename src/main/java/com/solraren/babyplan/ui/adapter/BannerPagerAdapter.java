/*
 * Supplies a ViewPager with a list of prebuilt page views, mapping each position onto that list
 * with modulo pageCount. instantiateItem attaches the chosen view to the container at index 0 and
 * returns that view as the page object, and destroyItem later removes the same view.
 * isViewFromObject then matches by identity.
 */
package com.solraren.babyplan.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {
	private ArrayList pages;
	private int pageCount;

	public BannerPagerAdapter(ArrayList pages) {
		this.pages = pages;
		pageCount = (pages == null)?0:pages.size();
	}



	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager drop and re-create every page whenever
		// notifyDataSetChanged is called.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		try{
			((ViewPager)container).addView((View)pages.get(position%pageCount), 0);
		}catch(Exception e){

		}

		return pages.get(position%pageCount);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager)container).removeView((View)pages.get(position%pageCount));
	}

	@Override
	public void finishUpdate(View container) {
	}
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

}
