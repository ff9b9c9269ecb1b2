/*
 * On click, posts a message through ControllerUtils naming NewHWMainActivity, with the diary
 * activity's handler, package name and controller; unlike the diary button, it stores no baby
 * index first.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import android.view.View;

import com.solraren.babyplan.annotation.controller.ControllerUtils;
import com.solraren.babyplan.ui.growthrecord.heightweight.NewHWMainActivity;

class AddHeightWeightClickListener implements View.OnClickListener {
    final GrowingDiaryActivity activity;

    AddHeightWeightClickListener(GrowingDiaryActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        ControllerUtils.getInstance(activity).postActivityMessage(activity.handler, activity.getPackageName(), NewHWMainActivity.class.getName(), activity.controller);
    }

}
