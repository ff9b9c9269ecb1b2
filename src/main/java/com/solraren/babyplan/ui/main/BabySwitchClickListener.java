/*
 * Handles a tap on one baby tab on the main screen. It rebuilds every tab, giving the tapped one
 * the pressed layout and the rest the released layout, then sends the tapped index to the
 * activity's handler.
 */
package com.solraren.babyplan.ui.main;

import android.view.LayoutInflater;
import android.view.View;

import com.solraren.babyplan.R;

/**
 * 首页宝宝切换内容监听器
 */
class BabySwitchClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final int position;
    private final LayoutInflater inflater;

    BabySwitchClickListener(MainActivity mainActivity, int position, LayoutInflater inflater) {
        activity = mainActivity;
        this.position = position;
        this.inflater = inflater;
    }

    public void onClick(View view) {
        // Each tab is removed and re-added at the same index, which keeps the order. For example,
        // with three babies and position 1, tab 1 becomes pressed while tabs 0 and 2 become
        // released.
        for (int j = 0; j < activity.application.getBabyNames().size(); j++) {
            if (j == position) {
                activity.babyFaceLayout.removeViewAt(position);
                // 切换的布局
                View babyPressedView = activity.createBabyView(inflater, position,
                        R.layout.item_main_baby_pressed);
                activity.babyFaceLayout.addView(babyPressedView, position);
                // 通知内容面板变化
                activity.uiHandler.sendEmptyMessage(position);
            } else {
                activity.babyFaceLayout.removeViewAt(j);
                // 释放的布局
                View babyReleasedView = activity.createBabyView(inflater, j,
                        R.layout.item_main_baby_released);
                activity.babyFaceLayout.addView(babyReleasedView, j);
            }
        }
    }
}
