/*
 * Handles the HTTP response for a page of talks in MyArticleActivity. The raw text is unwrapped
 * with AppUtils.extractStringValue, the "messagelist" array is pulled from it, and that array is
 * passed to parseTalks. Success, parse failure and network failure all end with
 * listview.finishLoading, so the list's loading state is cleared on every path.
 */
package com.solraren.babyplan.ui.my;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import android.util.Log;

import org.json.JSONArray;

class ArticleLoadCallback extends RequestCallBack<String> {
    final MyArticleActivity activity;

    ArticleLoadCallback(MyArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            String rs = responseInfo.result;
            // A null result skips parsing, and the finally block still ends the loading state.
            if (rs != null) {
                rs = AppUtils.extractStringValue(rs);
                JSONArray dataArray = AppUtils.parseJsonArrayFromText(rs, "message", "messagelist", activity.controller);
                // When no array is found, parseTalks is not called and the talks already loaded
                // stay as they are.
                if (dataArray != null) {
                    activity.parseTalks(dataArray);
                }
            }
        } catch (Exception e) {
            Log.e("ArticleLoadCallback", "Failed to load talks page", e);
        } finally {
            // Ending the load in finally covers success, parse errors and logged exceptions
            // alike. onFailure does the same.
            activity.listview.finishLoading();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.listview.finishLoading();
    }
}
