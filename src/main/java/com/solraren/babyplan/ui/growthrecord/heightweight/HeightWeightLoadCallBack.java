/*
 * Handles the reply to the height-weight request for NewHWMainActivity, writing its results
 * straight into the activity's fields. onStart shows the loading dialog. A null body or an empty
 * parsed array resets both data arrays and draws the height percentile chart for the selected
 * baby's sex. A non-empty array goes to buildHeightChart. An exception or a network failure only
 * closes the dialog.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

class HeightWeightLoadCallBack extends RequestCallBack {
    final NewHWMainActivity activity;

    HeightWeightLoadCallBack(NewHWMainActivity act) {
        this.activity = act;
    }

    @Override
    public void onStart() {
        this.activity.loadingDialog.show();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        try {
            String result = (String)responseInfo.result;
            if (result == null) {
                this.activity.loadingDialog.dismiss();
                // A new one-element array holds a single 0.0, so the chart is drawn from the
                // percentile curves plus a zero placeholder rather than from empty arrays.
                this.activity.heightData = new double[1];
                this.activity.weightData = new double[1];
                String babySex = ((String) this.activity.application.getBabySexs().get(this.activity.selectedBaby)).trim();
                if (babySex.equals("男")) {
                    this.activity.drawChart(AppConfig.boyHeightPercentiles, this.activity.heightData, this.activity.weightData);
                } else if (babySex.equals("女")) {
                    this.activity.drawChart(AppConfig.girlHeightPercentiles, this.activity.heightData, this.activity.weightData);
                }
            } else {
                // The text is reduced by extractStringValue and then parsed for the list under the
                // given keys; a parse error, or a null array at length(), falls into the catch
                // below, which only closes the dialog.
                JSONArray array = AppUtils.parseJsonArrayFromText(AppUtils.extractStringValue(result), "message", "messagelist", this.activity.controller);
                if (array.length() == 0) {
                    this.activity.loadingDialog.dismiss();
                    this.activity.heightData = new double[1];
                    this.activity.weightData = new double[1];
                    String babySex = ((String) this.activity.application.getBabySexs().get(this.activity.selectedBaby)).trim();
                    if (babySex.equals("男")) {
                        this.activity.drawChart(AppConfig.boyHeightPercentiles, this.activity.heightData, this.activity.weightData);
                    } else if (babySex.equals("女")) {
                        this.activity.drawChart(AppConfig.girlHeightPercentiles, this.activity.heightData, this.activity.weightData);
                    }
                } else {
                    // This branch does not dismiss the loading dialog itself.
                    this.activity.buildHeightChart(array);
                }
            }
        } catch (Exception e) {
            this.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A network failure draws no chart; it only closes the dialog.
        this.activity.loadingDialog.dismiss();
    }


}
