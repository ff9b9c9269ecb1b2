package com.solraren.babyplan.utils.plug.viewpager;

/**
 * The support ViewPager's page change callbacks (onPageSelected, onPageScrolled,
 * onPageScrollStateChanged).
 */
public interface PageChangeListener extends android.support.v4.view.ViewPager.OnPageChangeListener {
}
