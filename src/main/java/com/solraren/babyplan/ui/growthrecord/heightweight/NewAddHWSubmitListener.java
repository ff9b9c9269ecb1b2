package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.view.View;

class NewAddHWSubmitListener implements View.OnClickListener {
    final NewAddHWActivity activity;

    NewAddHWSubmitListener(NewAddHWActivity newAddHWActivity) {
        this.activity = newAddHWActivity;
    }

    public void onClick(View view) {
        // Both units start at their ruler's value. dateFormat holds the y-M-d string set by the
        // date listener.
        this.activity.submitRecord(this.activity.application.getAreaId(), this.activity.application.getUserId_2(), (String) this.activity.application.getBabyNums().get(this.activity.babyIndex), new StringBuilder(String.valueOf(this.activity.heightUnit)).toString(), new StringBuilder(String.valueOf(this.activity.weightUnit)).toString(), this.activity.dateFormat);
    }
}
