/*
 * Runnable that requests the next batch of DailyNewsActivity's list, using the id of the last item
 * in newsList as the anchor.
 */
package com.solraren.babyplan.ui.dailynews;

import com.solraren.babyplan.ui.entity.NewsEntity;

/**
 * 加载下一页
 *
 */
class LoadNextNewsTask implements Runnable {

    final DailyNewsActivity activity;

    LoadNextNewsTask(DailyNewsActivity a) {
        this.activity = a;
    }

    /**
     * 执行
     */
    @Override
    public void run() {
        int count = activity.newsList.size();

        // With 3 items, min is 2, so the third item's id is passed to loadNews with 1, 5 and
        // false. An empty list only ends the list's loading state.
        if (count > 0) {
            int min = count - 1;
            String newsId = ((NewsEntity) activity.newsList.get(min)).getNewsId();
            activity.loadNews(newsId, 1, 5, false, activity.application.getUserId_2());
        } else {
            activity.listView.finishLoading();
        }
    }

}
