/*
 * Runs once, after the first layout of a PagerSlidingTabStrip. It removes itself, then scrolls the
 * strip to the pager's current tab, which needs the tabs to have been measured.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.view.ViewTreeObserver;

class InitialScrollListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PagerSlidingTabStrip tabStrip;

    InitialScrollListener(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onGlobalLayout() {
        tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        tabStrip.currentPosition = tabStrip.pager.getCurrentItem();
        tabStrip.scrollToChild(tabStrip.currentPosition, 0);
    }
}
