/*
 * Button handler for a page's JavaScript alert dialog, holding the pending JsResult that the press
 * must answer.
 */
package com.solraren.babyplan.ui.main.my;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertClickListener implements DialogInterface.OnClickListener {
	final MobileChromeClient chromeClient;
	private final JsResult result;
	
	JsAlertClickListener(MobileChromeClient chromeClient, JsResult result) {
		this.chromeClient = chromeClient;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Confirming releases the page script waiting on alert(); each JsResult is answered once,
		// by this button.
		result.confirm();
	}

}
