/*
 * WebViewActivity installs this as the WebView's client. Its only override hands every resource
 * request to the default handling, so pages load without interception.
 */
package com.solraren.babyplan.ui.reserveinfo;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class ViewClient extends WebViewClient {
    final WebViewActivity activity;

    public ViewClient(WebViewActivity pWebViewActivity) {
        activity = pWebViewActivity;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }
}
