/*
 * Closes FamilyMemberActivity without setting a result, unlike ConfirmSelectionListener.
 */
package com.solraren.babyplan.ui.my;

import android.view.View;

class CloseListener implements View.OnClickListener {
    final FamilyMemberActivity activity;

    CloseListener(FamilyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
