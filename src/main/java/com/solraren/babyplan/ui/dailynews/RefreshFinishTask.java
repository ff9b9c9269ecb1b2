package com.solraren.babyplan.ui.dailynews;

/**
 * 刷新完成
 *
 */
class RefreshFinishTask implements Runnable {

    final DailyNewsActivity activity;

    RefreshFinishTask(DailyNewsActivity a) {
        this.activity = a;
    }

    /**
     * 执行
     */
    @Override
    public void run() {
        // Always passes 0 to refreshFinish, whatever the load outcome.
        activity.refreshLayout.refreshFinish(0);
    }

}
