/*
 * Handles the reply to a height data request for the selected baby. A progress dialog is shown at
 * start and dismissed on failure, on exceptions and on empty results. A null body or an empty
 * array still draws the chart, using one-element arrays against the baby's percentile table. A
 * non-empty array goes to loadChartData.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;

class HeightLineLoadCallback extends RequestCallBack {
    final HeightLineActivity activity;

    HeightLineLoadCallback(HeightLineActivity heightLineActivity) {
        this.activity = heightLineActivity;
    }

    public void onFailure(HttpException e, String msg) {
        this.activity.activityUtils.dismiss();
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public void onStart() {
        this.activity.activityUtils.show();
    }

    public void onSuccess(ResponseInfo responseInfo) {
        try {
            String extractStringValue = (String) responseInfo.result;
            if (extractStringValue == null) {
                this.activity.activityUtils.dismiss();
                // Each new one-element array holds a single 0.0, which drawChart receives in place
                // of real records.
                this.activity.heights = new double[1];
                this.activity.weights = new double[1];
                // The sex string is read from getBabySexs at babyIndex and trimmed; only 男 picks
                // the boy table and only 女 the girl table, and anything else draws nothing.
                extractStringValue = ((String) this.activity.application.getBabySexs().get(this.activity.babyIndex)).trim();
                if (extractStringValue.equals("男")) {
                    this.activity.drawChart(AppConfig.boyHeightPercentiles, this.activity.heights, this.activity.weights);
                } else if (extractStringValue.equals("女")) {
                    this.activity.drawChart(AppConfig.girlHeightPercentiles, this.activity.heights, this.activity.weights);
                }
            } else {
                JSONArray array = AppUtils.parseJsonArrayFromText(AppUtils.extractStringValue(extractStringValue), "message", "messagelist", this.activity.controller);
                if (array.length() == 0) {
                    this.activity.activityUtils.dismiss();
                    // Same fallback as the null-body case above.
                    this.activity.heights = new double[1];
                    this.activity.weights = new double[1];
                    extractStringValue = ((String) this.activity.application.getBabySexs().get(this.activity.babyIndex)).trim();
                    if (extractStringValue.equals("男")) {
                        this.activity.drawChart(AppConfig.boyHeightPercentiles, this.activity.heights, this.activity.weights);
                    } else if (extractStringValue.equals("女")) {
                        this.activity.drawChart(AppConfig.girlHeightPercentiles, this.activity.heights, this.activity.weights);
                    }
                } else {
                    // Unlike the other outcomes, this branch leaves the progress dialog showing.
                    this.activity.loadChartData(array);
                }
            }
        } catch (Exception e) {
            this.activity.activityUtils.dismiss();
        }
    }
}
