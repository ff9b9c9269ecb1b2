/*
 * Runnable posted after push unregistration; it reaches the activity through its callback and logs
 * the current push info.
 */
package com.solraren.babyplan.ui.main;

class PushUnregisterRunnable implements Runnable {

    final PushUnregisterCallback callback;

    PushUnregisterRunnable(PushUnregisterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.logPushInfo();
    }
}
