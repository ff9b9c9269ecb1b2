/*
 * Shows the activity's loading prompt when a page starts and, when it finishes, schedules the
 * prompt's removal two seconds later through the activity's pathHandler. Followed links stay in
 * the same view.
 */
package com.solraren.babyplan.ui.findhospital;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HosPathWebViewClient extends WebViewClient {

	final HosPathActivity activity;

	HosPathWebViewClient(HosPathActivity activity){
		this.activity = activity;
	}
	// 加载结束
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The message has what 0 and a 2000 ms delay, so the prompt stays visible briefly after
		// the page has loaded.
		activity.pathHandler.sendEmptyMessageDelayed(0, 2000);
	}

	// 开始加载
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.webHelper.show();
	}

	// 在当前 WebView 中打开链接
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading the URL here and returning true keeps followed links inside this WebView instead
		// of handing them elsewhere.
		view.loadUrl(url);
		return true;
	}
}
