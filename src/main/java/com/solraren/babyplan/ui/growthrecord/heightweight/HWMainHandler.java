/*
 * Takes a baby index from msg.what and makes it the selected baby. It then clears the shown
 * records and requests that baby's list with the same arguments a click refresh uses.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.os.Handler;
import android.os.Message;

class HWMainHandler extends Handler {
    final HWMainActivity activity;

    HWMainHandler(HWMainActivity hWMainActivity) {
        this.activity = hWMainActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // This value indexes getBabyNums below, so it must be within that list's range.
        this.activity.babyIndex = msg.what;
        this.activity.records.clear();
        // the list must hear of the change before its next layout
        this.activity.adapter.notifyDataSetChanged();
        this.activity.requestHwList(this.activity.application.getUserId_2(), (String) this.activity.application.getBabyNums().get(this.activity.babyIndex), "0", "0", new StringBuilder(String.valueOf(this.activity.pageSize)).toString(), true);
    }
}
