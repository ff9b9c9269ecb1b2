/*
 * Click listener paired with DialogActionListener: a click calls WriteArticleActivity.openGallery
 * and then dismisses the dialog passed in.
 */
package com.solraren.babyplan.ui.bbs;

import android.app.Dialog;
import android.view.View;

class DialogSecondActionListener implements View.OnClickListener {
    final WriteArticleActivity activity;

    private final Dialog dialog;

    DialogSecondActionListener(WriteArticleActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.openGallery();
        dialog.dismiss();
    }
}
