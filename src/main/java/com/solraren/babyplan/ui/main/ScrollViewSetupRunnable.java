/*
 * Finds the main scroll view, links its scroll tracking to the top and feature layouts, and
 * scrolls it back to the top. The sv_main view must already be in the content view when this runs.
 */
package com.solraren.babyplan.ui.main;

import com.solraren.babyplan.R;

class ScrollViewSetupRunnable implements Runnable {

    final MainActivity activity;

    ScrollViewSetupRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView = (MyScrollView) activity.findViewById(R.id.sv_main);
        activity.scrollView.listenerFlowViewScrollState(activity.topLayout, activity.featureLayout);
        activity.scrollView.scrollTo(0, 0);
    }
}
