/*
 * Dialog button handler that confirms the JavaScript alert result it was built with, which lets
 * the page script waiting on alert() continue.
 */
package com.solraren.babyplan.ui.findhospital;

import android.content.DialogInterface;
import android.webkit.JsResult;

class AlertOkListener implements DialogInterface.OnClickListener{
    private final JsResult result;
    final HosPathChromeClient chromeClient;

    AlertOkListener(HosPathChromeClient chromeClient,JsResult result){
        this.chromeClient = chromeClient;
        this.result = result;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
