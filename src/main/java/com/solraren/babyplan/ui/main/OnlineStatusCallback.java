/*
 * Checks the online-status reply: the HTML-stripped, trimmed body must read "200", and any other
 * non-empty body makes the activity show its login-conflict dialog. A null or empty body and a
 * request failure are both ignored.
 */
package com.solraren.babyplan.ui.main;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.widget.LogUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class OnlineStatusCallback
        extends RequestCallBack {

    final MainActivity activity;

    OnlineStatusCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        String onlineTxt = (String) responseInfo.result;
        LogUtil.debug("online = " + onlineTxt);
        if (onlineTxt != null && !onlineTxt.isEmpty()) {
            onlineTxt = AppUtils.stripHtml(onlineTxt);
            LogUtil.debug("online = " + onlineTxt.trim());
            // 返回码非200时提示用户
            if (!onlineTxt.trim().equals("200")) {
                activity.showLoginConflictDialog();
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
