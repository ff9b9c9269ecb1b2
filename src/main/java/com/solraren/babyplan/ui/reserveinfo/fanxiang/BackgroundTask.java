package com.solraren.babyplan.ui.reserveinfo.fanxiang;

/**
 * Runs off the UI thread and then asks the success page, through its ReserveHandler, to slide in
 * the booking details (message 1).
 */
class BackgroundTask implements Runnable {

    final ReserveSuccessActivity activity;

    BackgroundTask(ReserveSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1);
    }
}
