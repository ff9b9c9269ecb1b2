/*
 * Runnable that calls refreshFinish(0) on the refresh view and then setSelection(0) on the reply
 * list; both touch views, so it must run on the UI thread.
 */
package com.solraren.babyplan.ui.bbs;

/**
 * 结束刷新并回到列表顶部
 */
class RefreshFinishTask implements Runnable {
    final ArticleReplyActivity activity;

    RefreshFinishTask(ArticleReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshView.refreshFinish(0);
        activity.replyListView.setSelection(0);
    }
}
