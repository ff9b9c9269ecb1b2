/*
 * Receives the push-registration callback and posts the work to the activity's handler, so
 * logPushInfo runs on that handler's thread and not the caller's.
 */
package com.solraren.babyplan.ui.main;

import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {

    final MainActivity activity;

    PushRegisterCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegistered(String s) {
        activity.handler.post(new PushRegisterRunnable(this));
    }
}
