package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solraren.babyplan.ui.reserveinfo.WebViewActivity;

/**
 * The inquiry page's links open in the app's own web page screen, which reads the page and its
 * title from the application values "url" and "title".
 */
class WenxunWebViewClient extends WebViewClient {

    final WenxunActivity activity;

    WenxunWebViewClient(WenxunActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.application.addValue("url", url);
        activity.application.addValue("title", "接种问询");
        activity.startActivity(new Intent(activity, WebViewActivity.class));
        return true;
    }
}
