/*
 * Shows a clinic route page: a titled screen whose WebView loads the bundled asset index2.html
 * with JavaScript, file access, zoom controls and DOM storage enabled. Custom WebView and Chrome
 * clients are attached before the load, so they see the whole page load. onDestroy releases the
 * WebView through AppUtils before the base teardown.
 */
package com.solraren.babyplan.ui.findhospital;

import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 门诊详细的路径
 */
@ContentView(R.layout.activity_hospath)
public class HosPathActivity extends BaseActivity{

	@ViewInject(R.id.tv_title_txt)
	private TextView titleText;
	@ViewInject(R.id.webview)
	private WebView webView;
	LoadingDialog webHelper;

	/**
	 * The handler is built at field initialization and is bound to this activity instance.
	 */
	Handler pathHandler = new DismissHandler(this);

	/**
	 * Initialize the WebView
	 * 
	 */
	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		// WebView加载javascript
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);

		webSettings.setDomStorageEnabled(true);

		// 设置WebView客户端
		webView.setWebViewClient(new HosPathWebViewClient(HosPathActivity.this));
		// 设置Chrome客户端
		webView.setWebChromeClient(new HosPathChromeClient(HosPathActivity.this));
		// 加载本地资源
		webView.loadUrl("file:///android_asset/" + "index2.html");

	}

	@Override
	public void Pre(View v) {
		this.finish();
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		
		titleText.setText("门诊详细");
		// The loading dialog is created before initWebView, so it exists by the time the attached
		// clients first run.
		webHelper = new LoadingDialog(HosPathActivity.this);

		initWebView();

	}

	@Override
	public void loadData() {
	}

	@Override
	protected void onDestroy() {
		// Releasing happens before super.onDestroy, while the view is still attached to this
		// activity.
		AppUtils.releaseWebView(webView);
		super.onDestroy();
	}
}
