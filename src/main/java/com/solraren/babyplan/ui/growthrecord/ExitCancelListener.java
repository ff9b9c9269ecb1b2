/*
 * Negative button of the exit confirmation: it only dismisses the dialog, so the user stays on the
 * write screen with the record still there.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.content.DialogInterface;

class ExitCancelListener implements android.content.DialogInterface.OnClickListener  {

	final WriteGrowthRecordActivity activity;

	ExitCancelListener(WriteGrowthRecordActivity writeGrowthRecordActivity) {
		this.activity = writeGrowthRecordActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
