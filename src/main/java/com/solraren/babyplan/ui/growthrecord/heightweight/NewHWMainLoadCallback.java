/*
 * Handles the reply to a weight data request on the combined chart screen. The loading dialog
 * shows at start and is dismissed on failure, on exceptions and on empty results. A null body or
 * an empty array still draws the chart, using one-element arrays against the boy or girl weight
 * percentiles. A non-empty array goes to buildWeightChart.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;

class NewHWMainLoadCallback extends RequestCallBack {
    final NewHWMainActivity activity;

    NewHWMainLoadCallback(NewHWMainActivity newHWMainActivity) {
        this.activity = newHWMainActivity;
    }

    public void onFailure(HttpException e, String msg) {
        this.activity.loadingDialog.dismiss();
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public void onStart() {
        this.activity.loadingDialog.show();
    }

    public void onSuccess(ResponseInfo responseInfo) {
        try {
            String extractStringValue = (String) responseInfo.result;
            if (extractStringValue == null) {
                this.activity.loadingDialog.dismiss();
                // Each fallback array holds a single 0.0, which drawChart receives in place of
                // real records.
                this.activity.weightData = new double[1];
                this.activity.heightData = new double[1];
                // The trimmed sex at selectedBaby picks the table: 男 gives boy and 女 gives girl,
                // and anything else draws no chart.
                extractStringValue = ((String) this.activity.application.getBabySexs().get(this.activity.selectedBaby)).trim();
                if (extractStringValue.equals("男")) {
                    this.activity.drawChart(AppConfig.boyWeightPercentiles, this.activity.weightData, this.activity.heightData);
                } else if (extractStringValue.equals("女")) {
                    this.activity.drawChart(AppConfig.girlWeightPercentiles, this.activity.weightData, this.activity.heightData);
                }
            } else {
                JSONArray array = AppUtils.parseJsonArrayFromText(AppUtils.extractStringValue(extractStringValue), "message", "messagelist", this.activity.controller);
                if (array.length() == 0) {
                    this.activity.loadingDialog.dismiss();
                    // Same fallback as for a null body.
                    this.activity.weightData = new double[1];
                    this.activity.heightData = new double[1];
                    extractStringValue = ((String) this.activity.application.getBabySexs().get(this.activity.selectedBaby)).trim();
                    if (extractStringValue.equals("男")) {
                        this.activity.drawChart(AppConfig.boyWeightPercentiles, this.activity.weightData, this.activity.heightData);
                    } else if (extractStringValue.equals("女")) {
                        this.activity.drawChart(AppConfig.girlWeightPercentiles, this.activity.weightData, this.activity.heightData);
                    }
                } else {
                    // This branch leaves the loading dialog showing.
                    this.activity.buildWeightChart(array);
                }
            }
        } catch (Exception e) {
            // Parse errors, such as a body that cannot be unwrapped, only hide the dialog and draw
            // nothing new.
            this.activity.loadingDialog.dismiss();
        }
    }
}
