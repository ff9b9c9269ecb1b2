/*
 * Answers a JavaScript confirm with false. The Cancel button calls cancel on the stored JsResult,
 * so the page's confirm call returns false.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsConfirmCancelListener implements DialogInterface.OnClickListener {

    final ConsultWebChromeClient chromeClient;
    private final JsResult jsResult;

    JsConfirmCancelListener(final ConsultWebChromeClient chromeClient, final JsResult jsResult) {
        this.chromeClient = chromeClient;
        this.jsResult = jsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.jsResult.cancel();
    }
}
