/*
 * Links the notification request to its screen. It shows the loading dialog when the request
 * starts and passes the response text to parseNotifications, which closes the dialog itself. On
 * failure it closes the dialog directly.
 */
package com.solraren.babyplan.ui.notification;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class NotifiRequestCallback extends RequestCallBack {

    final NotifiMainActivity activity;

    NotifiRequestCallback(NotifiMainActivity notifiMainActivity) {
        activity = notifiMainActivity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.show();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo info) {
        String result = (String) info.result;
        activity.parseNotifications(result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
    }

}
