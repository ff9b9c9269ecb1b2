/*
 * HTTP callback for one collected-news request. It unwraps the response text and pulls the message
 * list out through the activity's controller. Non-empty lists go to parseNews with the page this
 * callback was created for. That page is always reported to finishLoad, whether the request
 * failed, succeeded or the parse threw.
 */
package com.solraren.babyplan.ui.my;

import android.util.Log;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

class NewsCollectCallback extends RequestCallBack {
    final MyNewsCollectActivity activity;
    private final int page;

    NewsCollectCallback(MyNewsCollectActivity myNewsCollectActivity,
                        int currentPage) {
        activity = myNewsCollectActivity;
        page = currentPage;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo info) {
        try {
            String result = (String) info.result;
            if (result != null) {
                result = AppUtils.extractStringValue(result);
                JSONArray messagelist = AppUtils.parseJsonArrayFromText(result,
                        "message", "messagelist", activity.controller);
                // An empty list leaves the existing items unchanged; finishLoad still runs below.
                if (messagelist.length() != 0) {
                    activity.parseNews(messagelist, page);
                }
            }
        } catch (Exception e) {
            Log.e("NewsCollectCallback", "Failed to parse collected news page " + page, e);
        } finally {
            // Runs even after a caught exception or a null result, so the loading state is ended
            // on every success path.
            activity.finishLoad(page);
        }
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        activity.finishLoad(page);
    }

}
