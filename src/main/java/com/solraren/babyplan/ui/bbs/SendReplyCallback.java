/*
 * Handles the result of sending a reply from WriteArticleReplyActivity. The body is unwrapped,
 * stripped of HTML and trimmed, and only the exact text "200" counts as success. Success shows a
 * toast, broadcasts "action.Reply" and finishes the activity. A failed answer, an exception and a
 * network failure each re-enable sendButton so another attempt is possible.
 */
package com.solraren.babyplan.ui.bbs;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 发送回复的回调
 *
 */
class SendReplyCallback extends RequestCallBack {
    final WriteArticleReplyActivity activity;

    SendReplyCallback(WriteArticleReplyActivity activity) {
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
        try {
            String jsonData = AppUtils.extractStringValue(((String) responseInfo.result));
            jsonData = AppUtils.stripHtml(jsonData);
            // Example: " 200 \n" passes after trimming, while "2000" or "ok" do not.
            if (jsonData.trim().equals("200")) {
                activity.showToast("回复成功", ToastType.SUCCESS);
                activity.sendMyBroadcast("action.Reply");
                activity.finish();
            } else {
                activity.sendButton.setEnabled(true);
                activity.showToast("回复失败", ToastType.ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.sendButton.setEnabled(true);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.sendButton.setEnabled(true);
    }
}
