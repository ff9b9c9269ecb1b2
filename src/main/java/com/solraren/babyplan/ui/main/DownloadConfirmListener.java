/*
 * Confirm action of the update dialog: it starts the download service and binds to it through the
 * application context, using the activity's service connection.
 */
package com.solraren.babyplan.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.solraren.babyplan.utils.plug.checkupdate.DownloadService;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	DownloadConfirmListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void onClick(DialogInterface dialog, int which) {

		dialog.dismiss();
		// Starting the service before binding keeps it running after an unbind. Binding through
		// the application context ties the binding to the application rather than to the activity.
		Intent intent = new Intent(activity, DownloadService.class);
		activity.startService(intent);
		activity.application.getApplicationContext().bindService(intent,
				activity.serviceConnection, Context.BIND_AUTO_CREATE);
	}
}
