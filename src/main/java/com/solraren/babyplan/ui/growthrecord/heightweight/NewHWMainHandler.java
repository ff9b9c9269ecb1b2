/*
 * Switches the chart screen to the baby index carried in msg.what and re-requests data for the
 * current chart type. A type of 0 asks for weight data and 1 for height data; any other value only
 * records the selection.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.os.Handler;
import android.os.Message;

class NewHWMainHandler extends Handler {
    final NewHWMainActivity activity;

    NewHWMainHandler(NewHWMainActivity newHWMainActivity) {
        this.activity = newHWMainActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.selectedBaby = msg.what;
        if (this.activity.chartType == 0) {
            this.activity.requestWeightData(this.activity.application.getUserId_2(), (String) this.activity.application.getBabyNums().get(this.activity.selectedBaby));
        } else if (this.activity.chartType == 1) {
            this.activity.requestHeightData(this.activity.application.getUserId_2(), (String) this.activity.application.getBabyNums().get(this.activity.selectedBaby));
        }
    }
}
