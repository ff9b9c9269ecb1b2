/*
 * Puts itself in place of a ViewPager's internal scroller through reflection, so every page scroll
 * lasts one set duration: 2000 ms unless setDuration changes it.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.Scroller;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
	private int duration = 2000;

	public ViewPagerScroller(Context context) {
		super(context);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void attachToPager(ViewPager pager) {
		try {
			// Relies on the private field name mScroller; if the field is not found, the exception
			// is only printed and the pager keeps its own scroller.
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			mScroller.set(pager, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, duration);
	}

	/**
	 * The duration the pager passes in is ignored, and the stored one is used instead.
	 */
	@Override
	public void startScroll(int startX, int startY, int dx, int dy,
			int duration) {
		super.startScroll(startX, startY, dx, dy, this.duration);
	}
}
