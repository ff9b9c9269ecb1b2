/*
 * Handles the HTTP reply for one page of height-weight records. A null body, an empty parsed list,
 * any exception or a failed request all end the refresh through finishRefresh. A non-empty list
 * goes to parseHwList, together with the date and refresh flag captured at construction.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

import com.solraren.babyplan.utils.common.AppUtils;

class HWMainLoadCallback extends RequestCallBack {
    final HWMainActivity activity;
    private final String date;
    private final boolean refresh;

    HWMainLoadCallback(HWMainActivity hWMainActivity, boolean z, String str) {
        this.activity = hWMainActivity;
        this.refresh = z;
        this.date = str;
    }

    public void onFailure(HttpException httpException, String str) {
        this.activity.finishRefresh(this.date, this.refresh);
    }

    public void onLoading(long j, long j2, boolean z) {
    }

    public void onStart() {
        if (this.refresh) {
            // On a refresh, the pull-to-refresh indicator is switched off as the request begins.
            this.activity.refreshLayout.setRefreshing(false);
        }
    }

    public void onSuccess(ResponseInfo responseInfo) {
        try {
            String str = (String) responseInfo.result;
            if (str == null) {
                this.activity.finishRefresh(this.date, this.refresh);
                // Only the null-body path also notifies the adapter here.
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            // Reads the record array from the unwrapped body using the "message" and "messagelist"
            // keys.
            JSONArray array = AppUtils.parseJsonArrayFromText(AppUtils.extractStringValue(str), "message", "messagelist", this.activity.controller);
            if (array.length() == 0) {
                this.activity.finishRefresh(this.date, this.refresh);
            } else {
                this.activity.parseHwList(array, this.date, this.refresh);
            }
        } catch (Exception e) {
            this.activity.finishRefresh(this.date, this.refresh);
        }
    }
}
