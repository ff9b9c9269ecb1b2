/*
 * WebView with a thin horizontal ProgressBar laid over it. The bar is added as a child with
 * absolute layout params, full width, 10 px high, at (0, 0). onScrollChanged moves it to the
 * current scroll offset so it stays at the visible top. A ProgressChromeClient built with this
 * view is installed as the chrome client.
 */
package com.solraren.babyplan.utils.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.solraren.babyplan.R;

public class ProgressWebView extends WebView {

	ProgressBar progressbar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10, 0, 0));
		Drawable drawable = context.getResources().getDrawable(R.drawable.progress_bar_states);

		progressbar.setProgressDrawable(drawable);
		addView(progressbar);

		setWebChromeClient(new ProgressChromeClient(this));
		getSettings().setSupportZoom(true);
		getSettings().setBuiltInZoomControls(true);
		
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// WebView extends AbsoluteLayout, so the AbsoluteLayout.LayoutParams set in the
		// constructor can be cast and moved here.
		LayoutParams lp = (LayoutParams) progressbar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressbar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

}
