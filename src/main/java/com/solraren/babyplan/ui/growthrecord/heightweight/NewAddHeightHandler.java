/*
 * Takes a height string from msg.obj, keeps it in heightUnit for submission and shows it with a "
 * cm" suffix, so "75.5" reads "75.5 cm".
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.os.Handler;
import android.os.Message;

class NewAddHeightHandler extends Handler {
    final NewAddHWActivity activity;

    NewAddHeightHandler(NewAddHWActivity newAddHWActivity) {
        this.activity = newAddHWActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String str = (String) msg.obj;
        this.activity.heightUnit = str;
        this.activity.heightView.setText(new StringBuilder(String.valueOf(str)).append(" cm").toString());
    }
}
