/*
 * Click handler set on DailyNewsWebActivity's favourite label. It sends the remove request when
 * the item is already saved and the add request otherwise, both keyed by the user id and the
 * current news id.
 */
package com.solraren.babyplan.ui.dailynews;

import android.view.View;

/**
 * 收藏单击监听器
 *
 */
class CollectClickListener implements View.OnClickListener {
    final DailyNewsWebActivity activity;

    CollectClickListener(DailyNewsWebActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View v) {
        // collected is flipped only after the server returns 200, so this choice follows the last
        // confirmed state.
        if (activity.collected) {
            activity.cancelCollectNews(activity.application.getUserId_2(), activity.newsEntity.getNewsId());
        } else {
            activity.collectNews(activity.application.getUserId_2(), activity.newsEntity.getNewsId());
        }
    }

}
