/*
 * Receives the outcome of the remove-favourite POST sent by
 * DailyNewsWebActivity.cancelCollectNews. Start, failure and progress do nothing, so only a
 * successful response is passed on, as a string, to the activity's handleCancelResult.
 */
package com.solraren.babyplan.ui.dailynews;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 取消收藏访问结果处理
 *
 */
class CancelCollectCallBack extends RequestCallBack {
    /**
     * Activity that sent the request, kept so a success can update its favourite label and its
     * collected flag.
     */
    final DailyNewsWebActivity activity;

    CancelCollectCallBack(DailyNewsWebActivity a) {
        activity = a;
    }

    /**
     * 访问前处理
     */
    @Override
    public void onStart() {
    }

    /**
     * 访问失败
     */
    @Override
    public void onFailure(HttpException error, String msg) {
    }

    /**
     * 访问进度条处理
     */
    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    /**
     * 访问成功处理
     */
    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        // The result is cast to String, so the request must return a text body, which
        // handleCancelResult strips of HTML and compares with status codes.
        String result = (String) responseInfo.result;
        activity.handleCancelResult(result);
    }

}
