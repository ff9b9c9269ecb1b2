/*
 * Clears the static MainActivity.backPressedOnce flag on every message, whatever its what value or
 * delay.
 */
package com.solraren.babyplan.ui.main;

import android.os.Handler;
import android.os.Message;

class ResetFlagHandler extends Handler {

    final MainActivity activity;

    ResetFlagHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        MainActivity.backPressedOnce = false;
    }
}
