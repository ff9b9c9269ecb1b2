/*
 * Handles the reply to a growth-record page request. onStart shows the progress dialog only when
 * asked. A non-empty parsed array goes to addRecords with the direction given at construction.
 * Success and network failure both end with the footer stopped, the pull refresh finished and the
 * dialog closed.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

class GrowthRecordLoadCallBack extends RequestCallBack {
    final GrowingDiaryActivity activity;
    private final boolean showProgress;
    private final String direction;

    GrowthRecordLoadCallBack(GrowingDiaryActivity act, boolean isProgress, String dir) {
        this.activity = act;
        this.showProgress = isProgress;
        this.direction = dir;
    }

    @Override
    public void onStart() {
        if (this.showProgress) {
            this.activity.progressDialog.show();
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        try {
            String result = (String)responseInfo.result;
            if (result != null) {
                JSONArray array = AppUtils.parseJsonArrayFromText(AppUtils.extractStringValue(result), "message", "messagelist", this.activity.controller);
                // Returning here still runs the finally block, so an empty page only closes the
                // refresh, the footer and the dialog.
                if (array == null || array.length() == 0) {
                    return;
                }

                this.activity.addRecords(array, this.direction);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.activity.listView.finishLoading();
            // refreshFinish gets 0 here and 1 on network failure.
            this.activity.refreshLayout.refreshFinish(0);
            this.activity.progressDialog.dismiss();
        }

    }

    @Override
    public void onFailure(HttpException e, String s) {
        this.activity.progressDialog.dismiss();
        this.activity.listView.finishLoading();
        this.activity.refreshLayout.refreshFinish(1);
    }



}
