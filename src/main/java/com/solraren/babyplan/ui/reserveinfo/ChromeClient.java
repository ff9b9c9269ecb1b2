/*
 * Bridges a WebView's chrome events to WebViewActivity by writing straight into that activity's
 * shared fields. Console output goes to the log, and a finished load hides the loading dialog. A
 * page's custom view, such as fullscreen video, replaces the WebView in the container until it is
 * hidden.
 */
package com.solraren.babyplan.ui.reserveinfo;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.solraren.babyplan.utils.widget.Log2;

public class ChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    public ChromeClient(WebViewActivity pWebViewActivity) {
        activity = pWebViewActivity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log2.logInfo("WebConsole", consoleMessage.message() + " at " + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onHideCustomView() {
        // This only acts while a custom view is shown, so onBackPressed can call it safely with
        // none present. The WebView is re-added before the page is told its view is gone.
        if (activity.customView != null) {
            activity.container.removeView(activity.customView);
            activity.customView = null;
            activity.container.addView(activity.webView);
            activity.customViewCallback.onCustomViewHidden();
        }

    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Progress 100 means the load is finished, and message 1 hides the loading dialog.
        if (newProgress == 100) {
            activity.progressHandler.sendEmptyMessage(1);
        }

        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only one custom view is allowed at a time, so a second request is refused by hiding it
        // at once.
        if (activity.customView != null) {
            callback.onCustomViewHidden();
        } else {
            activity.container.removeView(activity.webView);
            activity.container.addView(view);
            activity.customView = view;
            activity.customViewCallback = callback;
        }
    }

}
