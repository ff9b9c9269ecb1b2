/*
 * Stores the current baby index under the "babyindex" key in the application's shared values, then
 * posts a message through ControllerUtils naming WriteGrowthRecordActivity, with the diary
 * activity's handler, package name and controller.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import android.view.View;

import com.solraren.babyplan.annotation.controller.ControllerUtils;
import com.solraren.babyplan.ui.growthrecord.WriteGrowthRecordActivity;

class AddDiaryClickListener implements View.OnClickListener {
    final GrowingDiaryActivity activity;

    AddDiaryClickListener(GrowingDiaryActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.application.addValue("babyindex", activity.babyIndex);
        ControllerUtils.getInstance(activity).postActivityMessage(activity.handler, activity.getPackageName(), WriteGrowthRecordActivity.class.getName(), activity.controller);
    }

}
