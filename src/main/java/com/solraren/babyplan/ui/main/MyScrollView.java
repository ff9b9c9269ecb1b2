/*
 * A ScrollView that shows or hides a registered view based on its own scroll position. The state
 * is computed once on registration and again on every scroll change.
 */
package com.solraren.babyplan.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 首页滚动视图：滚过功能栏后显示顶部悬浮栏。
 */
public class MyScrollView extends ScrollView {

	private View flowView;
	private View anchorView;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * flowView is shown while the scroll position is past anchorView's top, hidden otherwise.
	 */
	public void listenerFlowViewScrollState(View flowView, View anchorView) {
		this.flowView = flowView;
		this.anchorView = anchorView;
		updateFlowView(getScrollY());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateFlowView(t);
	}

	private void updateFlowView(int scrollY) {
		if (flowView != null && anchorView != null) {
			// Both conditions are needed: at scroll 0 the view stays hidden even when the anchor's
			// top is also 0.
			flowView.setVisibility(scrollY >= anchorView.getTop() && scrollY > 0 ? View.VISIBLE : View.GONE);
		}
	}
}
