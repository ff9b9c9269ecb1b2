package com.solraren.babyplan.ui.my;

import android.view.LayoutInflater;
import android.view.View;

import com.solraren.babyplan.R;

/**
 * Rebuilds every baby tab so that only the clicked one uses the pressed layout.
 */
class BabyTabListener implements View.OnClickListener {
    final FamilyMemberActivity activity;
    private final int babyIndex;
    private final LayoutInflater inflater;

    BabyTabListener(FamilyMemberActivity activity, int babyIndex, LayoutInflater inflater) {
        this.activity = activity;
        this.babyIndex = babyIndex;
        this.inflater = inflater;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.application.getBabyNames().size(); ++i) {
            View tabView;
            if (i == babyIndex) {
                // Each tab is removed and re-added at the same index, which keeps the order.
                // llyt_babyfaces needs one child per baby name.
                activity.llyt_babyfaces.removeViewAt(babyIndex);
                tabView = activity.createBabyView(inflater, babyIndex, R.layout.item_main_baby_pressed);
                // Only the clicked tab notifies the handler. The handler records it as the
                // selected baby.
                activity.llyt_babyfaces.addView(tabView, babyIndex);
                //Send message to handler to notify
                activity.handler.sendEmptyMessage(babyIndex);
            } else {
                activity.llyt_babyfaces.removeViewAt(i);
                tabView = activity.createBabyView(inflater, i, R.layout.item_main_baby_released);
                activity.llyt_babyfaces.addView(tabView, i);
            }
        }
    }
}
