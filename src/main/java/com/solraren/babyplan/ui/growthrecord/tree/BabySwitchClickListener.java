/*
 * Switches the diary to another baby when that baby's avatar button in the floating menu is
 * clicked. It clears the loaded records, sets the title and the main button to the new baby,
 * collapses the menu if it is open and requests the first page of that baby's records.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import android.view.View;

import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.widget.FloatingActionMenu;

class BabySwitchClickListener implements View.OnClickListener {
    final GrowingDiaryActivity activity;
    private final int position;
    private final FloatingActionMenu menu;

    BabySwitchClickListener(GrowingDiaryActivity act, int pos, FloatingActionMenu fm) {
        this.activity = act;
        this.position = pos;
        this.menu = fm;
    }

    @Override
    public void onClick(View v) {
        this.activity.entities.clear();
        // the list must hear of the change before its next layout
        this.activity.adapter.notifyDataSetChanged();
        this.activity.babyIndex = this.position;
        this.activity.titleView.setText((CharSequence) this.activity.application.getBabyNames().get(this.activity.babyIndex));
        this.menu.replaceMainButton(AppConfig.avatarDirPath + this.activity.application.getBabyNums().get(this.position) + ".jpg");
        // The expanded flag is reset by hand after starting the collapse animation.
        if (this.menu.expanded) {
            this.menu.createCollapseSet().start();
            this.menu.expanded = false;
        }
        // Same arguments as the first load in loadData: start id "0", direction "1" so results
        // append, ten records, with the progress dialog.
        this.activity.requestGrowthRecords(this.activity.application.getUserId_2(), (String) this.activity.application.getBabyNums().get(this.activity.babyIndex), "1", "0", "1", 10, true);
    }

}
