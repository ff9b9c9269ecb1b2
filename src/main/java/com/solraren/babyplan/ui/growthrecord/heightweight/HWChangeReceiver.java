package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * AddHWActivity sends "action.ChangeHW" after a save: the list loads its first page again, so
 * that the new measurement shows.
 */
class HWChangeReceiver extends BroadcastReceiver {
    final HWMainActivity activity;

    HWChangeReceiver(HWMainActivity hWMainActivity) {
        this.activity = hWMainActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.records.clear();
        this.activity.adapter.notifyDataSetChanged();
        this.activity.requestHwList(this.activity.application.getUserId_2(), (String) this.activity.application.getBabyNums().get(this.activity.babyIndex), "0", "0", String.valueOf(this.activity.pageSize), true);
    }
}
