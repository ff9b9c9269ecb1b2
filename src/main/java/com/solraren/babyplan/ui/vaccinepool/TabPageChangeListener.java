/*
 * Keeps a PagerSlidingTabStrip in step with its ViewPager. During a drag it records the current
 * position and offset on the strip, scrolls the tab row and redraws it. On selection it restyles
 * the tabs. When a delegate listener is set, it passes every event on to it.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final PagerSlidingTabStrip tabStrip;

    TabPageChangeListener(PagerSlidingTabStrip tabStrip) {
        this.tabStrip = tabStrip;
    }

    @Override
    public void onPageSelected(int position) {
        tabStrip.selectedPosition = position;
        tabStrip.updateTabStyles();
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int offset;

        tabStrip.currentPosition = position;
        tabStrip.currentPositionOffset = positionOffset;

        // Converts the fractional page offset into pixels of the current tab's width; for example,
        // an offset of 0.5 on a 200-pixel tab gives 100.
        offset = (int) (positionOffset * tabStrip.tabsContainer.getChildAt(position).getWidth());
        tabStrip.scrollToChild(position, offset);

        tabStrip.invalidate();

        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state; the strip then settles on the pager's current tab
        // with no offset.
        if (state == 0) {
            tabStrip.scrollToChild(tabStrip.pager.getCurrentItem(), 0);
        }
        if (tabStrip.delegatePageListener != null) {
            tabStrip.delegatePageListener.onPageScrollStateChanged(state);
        }
    }
}
