/*
 * Reloads the selected baby's height-weight list from scratch when clicked: it clears the cached
 * records, then requests them again for the current babyIndex.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.view.View;

class HWMainClickListener implements View.OnClickListener {
    final HWMainActivity activity;

    HWMainClickListener(HWMainActivity hWMainActivity) {
        this.activity = hWMainActivity;
    }

    public void onClick(View view) {
        this.activity.records.clear();
        // the list must hear of the change before its next layout
        this.activity.adapter.notifyDataSetChanged();
        // The final true is passed on as the refresh flag, and pageSize travels as a decimal
        // string.
        this.activity.requestHwList(this.activity.application.getUserId_2(), (String) this.activity.application.getBabyNums().get(this.activity.babyIndex), "0", "0", new StringBuilder(String.valueOf(this.activity.pageSize)).toString(), true);
    }
}
