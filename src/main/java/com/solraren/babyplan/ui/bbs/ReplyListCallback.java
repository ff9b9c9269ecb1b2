/*
 * Passes a page of replies to ArticleReplyActivity.addReplies along with the position given at
 * construction. Once the response ends, finishRefreshOrLoad is called with that same position,
 * whether the request succeeded, threw while parsing or failed on the network.
 */
package com.solraren.babyplan.ui.bbs;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

/**
 * 回复列表加载的回调
 */
class ReplyListCallback extends RequestCallBack {
    final ArticleReplyActivity activity;

    private final int position;

    ReplyListCallback(ArticleReplyActivity activity, int position) {
        this.activity = activity;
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
            String jsonData = AppUtils.extractStringValue(((String) responseInfo.result));
            JSONArray jsonArray = AppUtils.parseJsonArrayFromText(jsonData, "message", "messagelist", activity.controller);

            // addReplies is skipped only when parsing returned null.
            if (jsonArray != null && !jsonArray.equals("")) {
                activity.addReplies(jsonArray, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block makes sure the refresh or load-more indicator stops even when
            // parsing throws.
            activity.finishRefreshOrLoad(position);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.finishRefreshOrLoad(position);
    }
}
