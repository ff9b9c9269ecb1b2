/*
 * Closes whichever dialog its button belongs to; VIPActivity uses it for the single OK button of
 * its message dialog.
 */
package com.solraren.babyplan.ui.main.my;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final VIPActivity activity;
	DismissClickListener(VIPActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}
}
