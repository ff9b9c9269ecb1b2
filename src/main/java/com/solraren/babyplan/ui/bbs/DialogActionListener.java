/*
 * Click listener that calls WriteArticleActivity.capturePhoto and then dismisses the dialog passed
 * to it.
 */
package com.solraren.babyplan.ui.bbs;

import android.app.Dialog;
import android.view.View;

class DialogActionListener implements View.OnClickListener {
    final WriteArticleActivity activity;

    private final Dialog dialog;

    DialogActionListener(WriteArticleActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.capturePhoto();
        dialog.dismiss();
    }
}
