/*
 * Opens FamilyMemberActivity for a result with request code 101. When confirmed, that screen
 * returns the chosen baby and relation in extra "name" with result code 101.
 */
package com.solraren.babyplan.ui.my;

import android.content.Intent;
import android.view.View;

class OpenFamilyMemberListener implements View.OnClickListener {
    final MyOwnInfoActivity activity;

    OpenFamilyMemberListener(MyOwnInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FamilyMemberActivity.class);
        activity.startActivityForResult(intent, 101);
    }
}
