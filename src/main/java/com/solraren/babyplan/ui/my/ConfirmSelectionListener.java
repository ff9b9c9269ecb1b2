/*
 * Returns the chosen baby name joined with the chosen relation to the caller, as extra "name" with
 * result code 101, then finishes the screen. OpenFamilyMemberListener starts this screen with
 * request code 101.
 */
package com.solraren.babyplan.ui.my;

import android.content.Intent;
import android.view.View;

class ConfirmSelectionListener implements View.OnClickListener {
    final FamilyMemberActivity activity;

    ConfirmSelectionListener(FamilyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        // Reads curBabyIndex and curRelationIndex as they were last set by the handler and by
        // BabySelectListener.
        data.putExtra("name",
                (String)activity.application.getBabyNames().get(activity.curBabyIndex)+
                        "的"+activity.relationNames[activity.curRelationIndex]);
        activity.setResult(101, data);
        activity.finish();
    }
}
