/*
 * Receives the outcome of the add-favourite POST sent by DailyNewsWebActivity.collectNews. Start,
 * failure and progress do nothing, and only a successful response reaches the activity's
 * handleCollectResult as a string.
 */
package com.solraren.babyplan.ui.dailynews;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 收藏访问结果处理
 *
 */
class CollectCallBack extends RequestCallBack {
    /**
     * Activity that sent the request, kept so a success can mark the item as saved there.
     */
    final DailyNewsWebActivity activity;

    CollectCallBack(DailyNewsWebActivity a) {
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
     * 访问进度条调用
     */
    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    /**
     * 收藏访问成功处理
     */
    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        // The text body is handed on unparsed, and handleCollectResult decides success from the
        // status code inside it.
        String result = (String) responseInfo.result;
        activity.handleCollectResult(result);
    }

}
