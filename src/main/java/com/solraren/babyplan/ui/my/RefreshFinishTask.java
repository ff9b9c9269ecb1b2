package com.solraren.babyplan.ui.my;

class RefreshFinishTask implements Runnable {
    final MyArticleActivity activity;

    RefreshFinishTask(MyArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This ends the refresh state of pullToRefreshLayout.
        activity.pullToRefreshLayout.refreshFinish(0);
    }
}
