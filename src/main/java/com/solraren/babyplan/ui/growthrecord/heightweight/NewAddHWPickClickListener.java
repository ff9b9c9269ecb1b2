/*
 * Opens the activity's date picker against the activity's own dateView field whenever the bound
 * view is clicked.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.view.View;

class NewAddHWPickClickListener implements View.OnClickListener {
    final NewAddHWActivity activity;

    NewAddHWPickClickListener(NewAddHWActivity newAddHWActivity) {
        this.activity = newAddHWActivity;
    }

    public void onClick(View view) {
        this.activity.showDatePicker(this.activity.dateView);
    }
}
