/*
 * Load-more step for the collected-news list: it passes the last item's id and 1 to the activity's
 * loadNews, or calls finishLoading on the list when nothing is loaded yet, so the loading state
 * does not stay open.
 */
package com.solraren.babyplan.ui.my;

import com.solraren.babyplan.ui.entity.NewsEntity;

class LoadNextNewsTask implements Runnable {
    final MyNewsCollectActivity activity;

    LoadNextNewsTask(MyNewsCollectActivity myNewsCollectActivity) {
        activity = myNewsCollectActivity;
    }

    @Override
    public void run() {
        int loadCount = activity.newsList.size();
        if (loadCount > 0) {
            activity.loadNews(
                    ((NewsEntity) activity.newsList.get(loadCount - 1)).getId(), 1, "3",
                    activity.application.getUserId_2());
        } else {
            activity.listView.finishLoading();
        }
    }
}
