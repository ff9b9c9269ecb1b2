/*
 * Click listener for a button in an ArticleReplyActivity dialog; it closes the given AlertDialog
 * through cancel, which also runs any cancel listener set on it.
 */
package com.solraren.babyplan.ui.bbs;

import android.app.AlertDialog;
import android.view.View;

/**
 * 取消对话框
 */
class CancelDialogListener implements View.OnClickListener {
    final ArticleReplyActivity activity;

    private final AlertDialog dialog;

    CancelDialogListener(ArticleReplyActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
