/*
 * Takes a weight string from msg.obj, keeps it in weightUnit for submission and shows it with a "
 * kg" suffix, so "9.2" reads "9.2 kg".
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.os.Handler;
import android.os.Message;

class NewAddWeightHandler extends Handler {
    final NewAddHWActivity activity;

    NewAddWeightHandler(NewAddHWActivity newAddHWActivity) {
        this.activity = newAddHWActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String str = (String) msg.obj;
        this.activity.weightUnit = str;
        this.activity.weightView.setText(new StringBuilder(String.valueOf(str)).append(" kg").toString());
    }
}
