/*
 * Web view client for the info activity that passes every resource request to the default
 * WebViewClient behaviour, so pages load as they would without it.
 */
package com.solraren.babyplan.ui.vaccineinfo;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 浏览器引擎
 *
 */
public class VaccineWebViewClient extends WebViewClient{
	
	final VaccineInfoActivity activity;
	
	public VaccineWebViewClient(VaccineInfoActivity activity){
		super();
		this.activity=activity;
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		return super.shouldInterceptRequest(view, url);
	}
}
