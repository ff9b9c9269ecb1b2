/*
 * Fetches banner data for BBSMainActivity and passes the "messagelist" array to parseBanners only
 * when the body is a non-null string holding a non-empty array. Unlike the list request, it shows
 * no loading dialog. Failures, empty results and parse exceptions are dropped silently, so the
 * current banners stay as they were.
 */
package com.solraren.babyplan.ui.bbs;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

/**
 * 成功获取轮播信息时的回调处理类
 */
class BbsPageCallback extends RequestCallBack {
    final BBSMainActivity activity;

    BbsPageCallback(BBSMainActivity activity) {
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
            String jsonData = (String) responseInfo.result;
            if (jsonData != null) {
                jsonData = AppUtils.extractStringValue(jsonData);
                JSONArray jsonArray = AppUtils.parseJsonArrayFromText(jsonData, "message", "messagelist", activity.controller);

                // An empty array skips parseBanners, so existing banners are not replaced with
                // nothing.
                if (jsonArray.length() != 0) {
                    activity.parseBanners(jsonArray);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
