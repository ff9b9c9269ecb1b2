package com.solraren.babyplan.ui.splash.regist;

import android.support.v4.view.db;

/**
 * Tracks page changes for RegistAccountActivity. Of the three db callbacks, only a(int) acts and
 * the other two are empty.
 */
class PageChangeListener implements db {
	final RegistAccountActivity activity;

	PageChangeListener(RegistAccountActivity activity) {
		this.activity = activity;
	}

	// page selected: keep the stored index and the pager in step
	@Override
	public void a(int currentIndex) {
		activity.currentIndex = currentIndex;
		activity.viewPager.setCurrentItem(currentIndex);
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
	}

	@Override
	public void b(int arg0) {
	}

}
