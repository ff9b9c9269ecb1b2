/*
 * Applies loading-dialog changes for WebViewActivity on this handler's thread: message 0 shows the
 * dialog, 1 hides it, and any other code is ignored.
 */
package com.solraren.babyplan.ui.reserveinfo;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
    final WebViewActivity activity;

    ProgressHandler(WebViewActivity pWebViewActivity) {
        activity = pWebViewActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // If the current thread is interrupted, neither action runs.
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                case 0:
                    activity.loadingDialog.show();
                    break;
                case 1:
                    activity.loadingDialog.hide();
                    break;
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
