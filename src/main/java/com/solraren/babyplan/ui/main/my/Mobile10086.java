/*
 * Web view activity that opens one fixed remote page with scripts, file access, zoom controls, DOM
 * storage, a private web-database folder and geolocation turned on. init injects views, looks up
 * the WebView and configures it. Its page client, chrome client and Back key listener each receive
 * this activity so they can reach its webView field and window.
 */
package com.solraren.babyplan.ui.main.my;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_mobile10086)
public class Mobile10086 extends BaseActivity {

	/**
	 * Package-visible so MobileBackKeyListener can check and walk this view's history.
	 */
	WebView webView;

	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDatabaseEnabled(true);
		String databasePath = this.getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(databasePath);
		webSettings.setDomStorageEnabled(true);
		webSettings.setGeolocationEnabled(true);

		webView.setWebViewClient(new MobileWebViewClient(this));
		webView.setWebChromeClient(new MobileChromeClient(this));
		webView.setOnKeyListener(new MobileBackKeyListener(this));
		webView.loadUrl("http://t.m.beva.com/gushi/#album/10016");

	}

	@Override
	public void Pre(View view) {
		this.finish();
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		// Must be assigned before initWebView, which configures this view and loads the page into
		// it.
		webView = (WebView) findViewById(R.id.webView);
		initWebView();
	}

	@Override
	public void loadData() {

	}

	@Override
	protected void onPause() {
		// The page reloads each time the activity pauses, before the superclass pause handling
		// runs.
		webView.reload();
		super.onPause();
	}
	

}
