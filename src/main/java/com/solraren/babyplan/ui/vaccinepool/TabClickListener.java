/*
 * Holds one tab's index; a click makes that index the current page of the strip's pager.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.view.View;

class TabClickListener implements View.OnClickListener {

    private final int position;
    final PagerSlidingTabStrip tabStrip;

    TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        tabStrip.pager.setCurrentItem(position);
    }
}
