/*
 * Drives ProgressWebView's progress bar from the WebView's load progress. A value of 100 hides the
 * bar; any lower value shows it if hidden and sets its progress.
 */
package com.solraren.babyplan.utils.widget;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页加载进度显示在 ProgressWebView 顶部的进度条上，加载完成后隐藏进度条
 */
class ProgressChromeClient extends WebChromeClient {

	final ProgressWebView webView;

	ProgressChromeClient(ProgressWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (newProgress == 100) {
			webView.progressbar.setVisibility(View.GONE);
		} else {
			// This brings the bar back when a new page starts loading after an earlier load
			// finished.
			if (webView.progressbar.getVisibility() == View.GONE) {
				webView.progressbar.setVisibility(View.VISIBLE);
			}
			webView.progressbar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
