package com.solraren.babyplan.utils.plug.viewpager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support library's ViewPager under this package's name, for the guide pages.
 */
public class ViewPager extends android.support.v4.view.ViewPager {

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
