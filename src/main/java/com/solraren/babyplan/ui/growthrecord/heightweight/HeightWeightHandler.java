/*
 * Reacts to two message codes sent to this handler: 0 only closes the loading dialog, while 1
 * draws the chart with the weight percentile table for the selected baby's sex and then closes the
 * dialog; other codes do nothing.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.common.AppConfig;

class HeightWeightHandler extends Handler {
    final NewHWMainActivity activity;

    HeightWeightHandler(NewHWMainActivity act) {
        this.activity = act;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            this.activity.loadingDialog.dismiss();
        } else if (msg.what == 1) {
            // The stored sex is trimmed before comparing; a value matching neither string draws no
            // chart, but the dialog is still dismissed below.
            String babySex = ((String) this.activity.application.getBabySexs().get(this.activity.selectedBaby)).trim();
            if (babySex.equals("男")) {
                this.activity.drawChart(AppConfig.boyWeightPercentiles, this.activity.weightData, this.activity.heightData);
            } else if (babySex.equals("女")) {
                this.activity.drawChart(AppConfig.girlWeightPercentiles, this.activity.weightData, this.activity.heightData);
            }
            this.activity.loadingDialog.dismiss();
        }
    }

}
