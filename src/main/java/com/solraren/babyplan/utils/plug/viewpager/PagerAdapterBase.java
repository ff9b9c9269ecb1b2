package com.solraren.babyplan.utils.plug.viewpager;

import android.support.v4.view.PagerAdapter;

/**
 * Base of the adapters given to this package's ViewPager; the support PagerAdapter.
 */
public abstract class PagerAdapterBase extends PagerAdapter {
}
