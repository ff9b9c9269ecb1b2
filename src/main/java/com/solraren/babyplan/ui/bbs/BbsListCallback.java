/*
 * Handles the response of the community list request for BBSMainActivity. The loading dialog is
 * shown when the request starts. On success, the body is unwrapped with AppUtils and its
 * "messagelist" array is handed to parseTalks. On a null body, an empty array, an exception while
 * parsing or a network failure, this callback dismisses the dialog itself; on the parseTalks path
 * it leaves the dialog as it is.
 */
package com.solraren.babyplan.ui.bbs;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

/**
 * 成功获取社区列表的回调处理类
 */
class BbsListCallback extends RequestCallBack {
    final BBSMainActivity activity;

    BbsListCallback(BBSMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Every outcome below except the parseTalks call dismisses this dialog again.
        activity.loadingDialog.show();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        try {
            String jsonData = (String) responseInfo.result;

            if (jsonData == null) {
                activity.loadingDialog.dismiss();
            } else {
                jsonData = AppUtils.extractStringValue(jsonData);
                JSONArray jsonArray = AppUtils.parseJsonArrayFromText(jsonData, "message", "messagelist", activity.controller);

                // An empty list ends the load without calling parseTalks, so the dialog is closed
                // here instead.
                if (jsonArray.length() == 0) {
                    activity.loadingDialog.dismiss();
                } else {
                    activity.parseTalks(jsonArray);
                }
            }
        } catch (Exception e) {
            // Reached when the result is not a String or when AppUtils fails to parse it; the
            // dialog is still closed.
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
    }
}
