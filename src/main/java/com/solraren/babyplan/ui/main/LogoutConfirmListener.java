/*
 * Confirms logout from a MessageDialog: it closes the dialog, clears both login flags, finishes
 * every tracked activity and opens the login screen.
 */
package com.solraren.babyplan.ui.main;

import android.content.Intent;
import android.view.View;

import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.utils.dialog.MessageDialog;

class LogoutConfirmListener
        implements View.OnClickListener {

    final MainActivity activity;
    private final MessageDialog dialog;

    LogoutConfirmListener(MainActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.application.setLogin(false);
        activity.application.setTestLogin(false);
        // The login flags are reset before the activities are finished and LoginActivity is
        // started, and the final finish() also closes this activity.
        activity.application.finishAllActivity();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
