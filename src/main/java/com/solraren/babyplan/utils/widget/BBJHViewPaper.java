/*
 * ViewPager whose paging is off by default. While mDisableSroll is true, both touch handlers
 * return false, so the pager neither intercepts touches from its children nor pages on drag.
 * setDisableScroll(false) restores normal ViewPager handling.
 */
package com.solraren.babyplan.utils.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BBJHViewPaper extends ViewPager {

	private boolean mDisableSroll = true;

	public BBJHViewPaper(Context context) {
		super(context);
	}

	public BBJHViewPaper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDisableScroll(boolean isDisable) {
		mDisableSroll = isDisable;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mDisableSroll ? false : super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return mDisableSroll ? false : super.onTouchEvent(ev);
	}
}
