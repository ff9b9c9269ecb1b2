/*
 * Cancel button of a JavaScript confirm dialog: cancelling the stored JsResult makes the page's
 * confirm() call return false.
 */
package com.solraren.babyplan.ui.findhospital;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmCancelListener implements DialogInterface.OnClickListener{
    private final JsResult result;
    final HosPathChromeClient chromeClient;

    ConfirmCancelListener(HosPathChromeClient chromeClient,JsResult result){
        this.chromeClient = chromeClient;
        this.result = result;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
