/*
 * Confirm action of the exit dialog: it closes the dialog, finishes the activity, then ends the
 * whole process with status 0.
 */
package com.solraren.babyplan.ui.main;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	ExitConfirmListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
		System.exit(0);
	}
}
