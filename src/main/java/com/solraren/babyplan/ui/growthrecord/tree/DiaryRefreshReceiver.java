/*
 * When the "action.ChildStepActivity" broadcast arrives, requests one record from start id "0"
 * with direction "0", so addRecords inserts it at the top of the list, and no progress dialog is
 * shown.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DiaryRefreshReceiver extends BroadcastReceiver {
    final GrowingDiaryActivity activity;

    DiaryRefreshReceiver(GrowingDiaryActivity act) {
        this.activity = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("action.ChildStepActivity")) {
            activity.requestGrowthRecords(activity.application.getUserId_2(), (String) activity.application.getBabyNums().get(activity.babyIndex), "1", "0", "0", 1, false);
        }
    }

}
