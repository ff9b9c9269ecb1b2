/*
 * Dialog button listener that only dismisses the clicked dialog, leaving WriteArticleActivity
 * open, unlike ExitConfirmListener, which also finishes it.
 */
package com.solraren.babyplan.ui.bbs;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final WriteArticleActivity activity;

    DismissDialogListener(WriteArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
