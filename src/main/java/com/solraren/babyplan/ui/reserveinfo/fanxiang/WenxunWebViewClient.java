package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the inquiry page's links inside the WebView instead of handing them to a browser.
 */
class WenxunWebViewClient extends WebViewClient {

    final WenxunActivity activity;

    WenxunWebViewClient(WenxunActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
