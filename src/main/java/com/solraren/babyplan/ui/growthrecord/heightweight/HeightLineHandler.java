/*
 * Receives the result of the background height loader. A 0 only hides the progress dialog, while a
 * 1 draws the chart from the filled heights and weights arrays against the boy or girl height
 * percentiles and then hides the dialog.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.common.AppConfig;

class HeightLineHandler extends Handler {
    final HeightLineActivity activity;

    HeightLineHandler(HeightLineActivity heightLineActivity) {
        this.activity = heightLineActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            this.activity.activityUtils.dismiss();
        } else if (msg.what == 1) {
            String trim = ((String) this.activity.application.getBabySexs().get(this.activity.babyIndex)).trim();
            // A sex string other than 男 or 女 draws no chart, but the dialog is still dismissed.
            if (trim.equals("男")) {
                this.activity.drawChart(AppConfig.boyHeightPercentiles, this.activity.heights, this.activity.weights);
            } else if (trim.equals("女")) {
                this.activity.drawChart(AppConfig.girlHeightPercentiles, this.activity.heights, this.activity.weights);
            }
            this.activity.activityUtils.dismiss();
        }
    }
}
