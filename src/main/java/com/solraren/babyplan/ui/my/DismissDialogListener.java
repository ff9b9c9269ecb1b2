/*
 * Click handler that closes the InputDialog it was built with, without reading the entered number
 * or changing the activity.
 */
package com.solraren.babyplan.ui.my;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final MyBabyInfoActivity activity;

    DismissDialogListener(MyBabyInfoActivity myBabyInfoActivity,
                          InputDialog inputDialog) {
        activity = myBabyInfoActivity;
        dialog = inputDialog;
    }

    private final InputDialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
