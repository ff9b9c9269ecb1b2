/*
 * Works like the registration callback, but for unregistering: the token is ignored and
 * logPushInfo is posted to the activity's handler thread.
 */
package com.solraren.babyplan.ui.main;

import com.umeng.message.IUmengUnregisterCallback;

class PushUnregisterCallback implements IUmengUnregisterCallback {

    final MainActivity activity;

    PushUnregisterCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnregistered(String s) {
        activity.handler.post(new PushUnregisterRunnable(this));
    }
}
