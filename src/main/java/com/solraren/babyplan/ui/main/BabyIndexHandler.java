/*
 * Handles a baby switch: msg.what becomes the selected baby index, which is stored on the activity
 * and the application before that baby's days are requested.
 */
package com.solraren.babyplan.ui.main;

import android.os.Handler;
import android.os.Message;

class BabyIndexHandler extends Handler {

    final MainActivity activity;

    BabyIndexHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.currentBabyIndex = msg.what;
        activity.application.setNowBabyIndex(activity.currentBabyIndex);
        // msg.what must be a valid index into both the number list and the birth list, or get
        // throws.
        activity.requestBabyDays(activity.application.getBabyNums().get(activity.currentBabyIndex),
                activity.application.getAreaId(), activity.application.getBabyBirths().get(activity.currentBabyIndex));
    }
}
