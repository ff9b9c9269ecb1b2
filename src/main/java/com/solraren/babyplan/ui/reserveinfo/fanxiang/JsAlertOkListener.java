/*
 * Settles a JavaScript alert. Pressing the dialog's OK button confirms the stored JsResult, which
 * lets the waiting script in the WebView continue.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertOkListener implements DialogInterface.OnClickListener {

    final ConsultWebChromeClient chromeClient;

    private final JsResult jsResult;

    JsAlertOkListener(final ConsultWebChromeClient chromeClient, final JsResult jsResult) {
        this.chromeClient = chromeClient;
        this.jsResult = jsResult;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.jsResult.confirm();
    }

}
