/*
 * Pages through the activity's pageViews list. Each page view is both added to the container and
 * returned as its key. Because of this, isViewFromObject can compare by identity and destroyItem
 * can remove the key itself as the view.
 */
package com.solraren.babyplan.ui.splash;

import android.view.View;
import android.view.ViewGroup;

import com.solraren.babyplan.utils.plug.viewpager.PagerAdapterBase;

class GuidePagerAdapter extends PagerAdapterBase {

	final GuideActivity activity;

	GuidePagerAdapter(GuideActivity guideActivity) {
		activity = guideActivity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) activity.pageViews.get(position));
		return activity.pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
