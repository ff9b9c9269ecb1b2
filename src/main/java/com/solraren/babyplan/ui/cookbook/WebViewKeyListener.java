/*
 * Makes the back key in CookBookInfoActivity step back through the web view's history first. Only
 * a BACK key-down with history available calls goBack and returns true to consume the event. A
 * key-up, or BACK with no history, returns false and leaves the key to the activity.
 */
package com.solraren.babyplan.ui.cookbook;

import android.view.KeyEvent;
import android.view.View;

class WebViewKeyListener implements android.view.View.OnKeyListener {

    final CookBookInfoActivity infoActivity;

    WebViewKeyListener(CookBookInfoActivity activity) {
        infoActivity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean canGoBack = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK && infoActivity.webView.canGoBack()) {
                infoActivity.webView.goBack(); // goBack()表示返回webView的上一页面
                canGoBack = true;
            }
        }
        return canGoBack;
    }
}
