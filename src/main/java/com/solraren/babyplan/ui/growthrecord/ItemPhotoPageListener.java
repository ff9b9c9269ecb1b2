/*
 * Keeps the photo view's currentIndex equal to the page the ViewPager selects. SaveBitmapThread
 * reads that index to choose the file name; scroll callbacks do nothing.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.support.v4.view.ViewPager;

class ItemPhotoPageListener implements ViewPager.OnPageChangeListener {
	final GrowthRecordItemPhotoView view;

    ItemPhotoPageListener(GrowthRecordItemPhotoView view) {
		this.view = view;
	}

	@Override
	public void onPageSelected(int position) {
		view.currentIndex = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
