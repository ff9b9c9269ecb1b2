package com.solraren.babyplan.ui.splash.regist;

import android.support.v4.view.ViewPager;

/**
 * Tracks page changes for RegistAccountActivity. Of the three callbacks, only onPageSelected acts and
 * the other two are empty.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final RegistAccountActivity activity;

	PageChangeListener(RegistAccountActivity activity) {
		this.activity = activity;
	}

	// page selected: keep the stored index and the pager in step
	@Override
	public void onPageSelected(int currentIndex) {
		activity.currentIndex = currentIndex;
		activity.viewPager.setCurrentItem(currentIndex);
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
