/*
 * Key listener installed on DailyNewsWebActivity's web view that turns the back key into
 * page-history navigation.
 */
package com.solraren.babyplan.ui.dailynews;

import android.view.KeyEvent;
import android.view.View;

/**
 * 单击后退按钮监听器
 *
 */
class WebBackKeyListener implements View.OnKeyListener {
    final DailyNewsWebActivity activity;

    WebBackKeyListener(DailyNewsWebActivity a) {
        this.activity = a;
    }

    /**
     * 事件处理，如果正在显示web页面，并且不是首页，则返回上一页
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a BACK key-down is consumed, and only when the web view can go back. Returning
        // false otherwise lets the activity handle back as usual.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // 是否回退页面
                if (activity.webView.canGoBack()) {
                    activity.webView.goBack();
                    return true;
                }
            }
        }
        return false;
    }
}
