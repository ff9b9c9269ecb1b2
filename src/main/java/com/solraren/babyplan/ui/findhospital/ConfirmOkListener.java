/*
 * OK button of a JavaScript confirm dialog: confirming the stored JsResult makes the page's
 * confirm() call return true. Each dialog gets its own instance.
 */
package com.solraren.babyplan.ui.findhospital;

import android.content.DialogInterface;
import android.webkit.JsResult;

class ConfirmOkListener implements DialogInterface.OnClickListener{
    private final JsResult result;
    final HosPathChromeClient chromeClient;

    ConfirmOkListener(HosPathChromeClient chromeClient,JsResult result){
        this.chromeClient = chromeClient;
        this.result = result;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
