/*
 * An activity whose init builds a WebView with JavaScript enabled, whose loadData loads the passed
 * url, and whose onDestroy releases the view through AppUtils. loadData needs init to have created
 * webView first.
 */
package com.solraren.babyplan.ui.parentalknowledge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppUtils;

/**
 * 育儿知识详情: shows the article page whose address KnowledgeMainActivity passes as the "url"
 * extra.
 */
public class ParentKnowledgeInfo extends BaseActivity {

	private WebView webView;

	@Override
	public void init() {
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// 在当前 WebView 中打开链接
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
	}

	@Override
	public void loadData() {
		String url = getIntent().getStringExtra("url");
		// A missing or empty url leaves the page blank.
		if (url != null && url.length() > 0) {
			webView.loadUrl(url);
		}
	}

	@Override
	protected void onDestroy() {
		AppUtils.releaseWebView(webView);
		super.onDestroy();
	}
}
