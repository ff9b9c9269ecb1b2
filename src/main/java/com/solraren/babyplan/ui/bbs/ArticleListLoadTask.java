package com.solraren.babyplan.ui.bbs;

/**
 * 运行任务
 */
class ArticleListLoadTask implements Runnable {
    final ArticleListMainActivity activity;

    ArticleListLoadTask(ArticleListMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no talks loaded there is nothing to page from, so the refresh is just closed.
        if (activity.talks.size() == 0) {
            activity.refreshView.refreshFinish(0);
        } else if (activity.application.isLogin() == true) {
            // The next page is anchored on the talk at index 3 (or the last talk when fewer are loaded): ten items from offset 0.
            activity.requestTalkPage(activity.application.getUserId_2(), activity.talkEntity.getCircleChildId(), activity.talks.get(Math.min(3, activity.talks.size() - 1)).getFirst(), 0, 10);
        } else {
            activity.requestTalkPage("12121212121", activity.talkEntity.getCircleChildId(), activity.talks.get(Math.min(3, activity.talks.size() - 1)).getFirst(), 0, 10);
        }
    }
}
