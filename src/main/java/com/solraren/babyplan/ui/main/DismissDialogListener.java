/*
 * Click listener that only dismisses the MessageDialog it was built with; the click never uses the
 * stored activity reference.
 */
package com.solraren.babyplan.ui.main;

import android.view.View;

import com.solraren.babyplan.utils.dialog.MessageDialog;

class DismissDialogListener
        implements View.OnClickListener {

    final MainActivity activity;
    private final MessageDialog dialog;

    DismissDialogListener(MainActivity activity, MessageDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
