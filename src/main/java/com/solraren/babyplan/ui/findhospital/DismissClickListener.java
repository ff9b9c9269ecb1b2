/*
 * Click listener that closes the AlertDialog given at construction; it stores the activity
 * reference, but onClick uses only the dialog.
 */
package com.solraren.babyplan.ui.findhospital;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {
	final FindPositonAndHosActivity activity;
	private final AlertDialog dialog;

	DismissClickListener(FindPositonAndHosActivity findpositonandhosactivity,
			AlertDialog alertdialog) {
		activity = findpositonandhosactivity;
		dialog = alertdialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
