/*
 * Handles the response to posting a comment from ArticleReplyActivity. The body is stripped of
 * HTML, its first two characters are dropped, and the rest is compared with "200". On a match, a
 * success toast is shown and requestReplies is called with the content and list position this
 * callback was built with; otherwise a failure toast appears. Exceptions only print a stack trace,
 * and network failures are ignored.
 */
package com.solraren.babyplan.ui.bbs;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 评价回调
 */
class CommentPostCallback extends RequestCallBack {
    final ArticleReplyActivity activity;

    private final String content;
    private final int position;

    CommentPostCallback(ArticleReplyActivity activity, String content, int position) {
        this.activity = activity;
        this.content = content;
        this.position = position;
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
            String jsonData = AppUtils.stripHtml((String) responseInfo.result);
            Log2.logDebug("==>>" + jsonData);
            // Example: a stripped body of "ab200" gives "200" and counts as success; a body
            // shorter than two characters throws here and ends in the catch.
            Log2.logDebug("回复结果" + jsonData.substring(2, jsonData.length()));

            if (jsonData.substring(2, jsonData.length()).equals("200")) {
                activity.showToast("评论成功", ToastType.SUCCESS);
                activity.requestReplies(content, position);
            } else {
                activity.showToast("评论失败", ToastType.ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
