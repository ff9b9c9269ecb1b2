/*
 * Shows the terms and privacy statement in a ProgressWebView. init injects the views and finds the
 * web view, and loadData then configures its settings and loads the page, so setupWebView depends
 * on init having run first. The back key steps through the web history before leaving the screen,
 * and the view is released when the activity is destroyed.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.widget.ProgressWebView;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_falv)
public class FalvActivity extends BaseActivity{

	 @ViewInject(R.id.tv_title_txt)
	 private TextView tv;
	 
	 ProgressWebView webView;
	 
	private void setupWebView(final String url) {
		settings = webView.getSettings();
		this.settings.setJavaScriptEnabled(true);
		this.settings.setAllowFileAccess(true);
		this.settings.setBuiltInZoomControls(false);
		this.settings.setDatabaseEnabled(true);
		// Web database storage goes into a private app directory, which getDir creates if it does
		// not exist.
		String dir = getApplicationContext()
				.getDir("database", Context.MODE_PRIVATE).getPath();
		this.settings.setDatabasePath(dir);
		this.settings.setDomStorageEnabled(true);
		this.settings.setGeolocationEnabled(true);
		this.settings
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Back presses go to the web history first; once there is no history, the key falls
		// through to the activity.
		webView.setOnKeyListener(new WebBackKeyListener(this));
		this.webView.loadUrl(url);
	}
	
	 
	private WebSettings settings;
	 

	@Override
	public void Pre(View v) {
		finish();
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		
		tv.setText("使用条款和隐私政策");
		
		webView = (ProgressWebView) findViewById(R.id.webView);
	}

	@Override
	public void loadData() {
		 // The host is read from a system property and falls back to a built-in default when the
		 // property is unset.
		 this.setupWebView("http://" + System.getProperty("ip.203.0.113.5", "203.0.113.5") + "/web/vip/Legal_statement.html");
	}
	
	

	@Override
	protected void onDestroy() {
		// The web view is released before the superclass teardown runs.
		AppUtils.releaseWebView(webView);
		super.onDestroy();
	}
}
