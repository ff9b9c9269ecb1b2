/*
 * Refresh step for the collected-news list: it calls the activity's loadNews with the first item's
 * id and 0 as the second argument, or ends the pull-refresh at once when the list is empty.
 */
package com.solraren.babyplan.ui.my;

import com.solraren.babyplan.ui.entity.NewsEntity;

class LoadFirstNewsTask implements Runnable {
    final MyNewsCollectActivity activity;

    LoadFirstNewsTask(MyNewsCollectActivity myNewsCollectActivity) {
        activity = myNewsCollectActivity;
    }

    @Override
    public void run() {
        if (activity.newsList.size() > 0) {
            activity.loadNews(
                    ((NewsEntity) activity.newsList.get(0)).getId(), 0,
                    "3", activity.application.getUserId_2());
        } else {
            activity.refreshLayout.refreshFinish(0);
        }
    }
}
