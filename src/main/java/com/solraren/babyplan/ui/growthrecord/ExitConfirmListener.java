/*
 * Positive button of the exit confirmation: it dismisses the dialog and then finishes the write
 * screen, so the unsaved record is discarded.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.content.DialogInterface;

class ExitConfirmListener implements android.content.DialogInterface.OnClickListener {
    final WriteGrowthRecordActivity activity;

	ExitConfirmListener(WriteGrowthRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.finish();
	}

}
