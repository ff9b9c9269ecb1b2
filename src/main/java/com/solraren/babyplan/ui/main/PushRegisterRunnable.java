/*
 * Posted runnable that calls the activity's logPushInfo through the registering callback's
 * activity reference.
 */
package com.solraren.babyplan.ui.main;

class PushRegisterRunnable implements Runnable {

    final PushRegisterCallback callback;

    PushRegisterRunnable(PushRegisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.logPushInfo();
    }

}
