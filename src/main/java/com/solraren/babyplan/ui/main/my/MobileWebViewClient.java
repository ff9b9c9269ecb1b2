/*
 * Loads every link tapped in the WebView back into that same WebView and returns true, so the
 * default handling for the URL is never used.
 */
package com.solraren.babyplan.ui.main.my;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages of Mobile10086 inside its WebView.
 */
class MobileWebViewClient extends WebViewClient {

	final Mobile10086 activity;

	MobileWebViewClient(Mobile10086 activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
