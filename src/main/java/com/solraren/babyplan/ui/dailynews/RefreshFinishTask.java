package com.solraren.babyplan.ui.dailynews;

import com.solraren.babyplan.ui.entity.NewsEntity;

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
        // Asks for the news newer than the first one shown; with none shown, only closes the refresh.
        if (activity.newsList.isEmpty()) {
            activity.refreshLayout.refreshFinish(0);
        } else {
            String newsId = ((NewsEntity) activity.newsList.get(0)).getNewsId();
            activity.loadNews(newsId, 0, 5, false, activity.application.getUserId_2());
        }
    }

}
