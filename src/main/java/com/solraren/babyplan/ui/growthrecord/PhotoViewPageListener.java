/*
 * Writes the selected page into the viewer activity's index field each time the ViewPager settles,
 * keeping its current photo in step; scroll callbacks do nothing.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.support.v4.view.ViewPager;

class PhotoViewPageListener implements ViewPager.OnPageChangeListener {
	final PhotoViewActivity activity;
	PhotoViewPageListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int pos) {
		activity.index = pos;

    }

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
