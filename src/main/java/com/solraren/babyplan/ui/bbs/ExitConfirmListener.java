/*
 * Dialog button listener that dismisses the dialog and then finishes WriteArticleActivity, so the
 * dialog is closed before the activity goes away.
 */
package com.solraren.babyplan.ui.bbs;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final WriteArticleActivity activity;

    ExitConfirmListener(WriteArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
