package com.solraren.babyplan.ui.my;

import com.solraren.babyplan.ui.entity.ValueBag13;

class LoadMoreTask implements Runnable {
    final MyArticleActivity activity;

    LoadMoreTask(MyArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The next page starts from the first field of the last loaded talk, of the user whose
        // topics are shown. With no talks there is nothing to page from, so loading just ends.
        if (activity.talks.size() != 0) {
            activity.requestTalks(
                    activity.phone == null || activity.phone.trim().equals("") ? activity.application.getUserId_2() : activity.phone,
                    ((ValueBag13)activity.talks.get(activity.talks.size() - 1)).getFirst(),
                    "1", "5");
        } else {
            activity.listview.finishLoading();
        }
    }
}
