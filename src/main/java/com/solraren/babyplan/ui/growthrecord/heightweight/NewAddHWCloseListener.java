/*
 * Finishes the new-record activity when clicked, without setting a result here.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.view.View;

class NewAddHWCloseListener implements View.OnClickListener {
    final NewAddHWActivity activity;

    NewAddHWCloseListener(NewAddHWActivity newAddHWActivity) {
        this.activity = newAddHWActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
