/*
 * Camera choice of the photo-source dialog: it calls takePhoto, whose result comes back in
 * onActivityResult with request code 0, then dismisses the dialog.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.app.Dialog;
import android.view.View;

class TakePhotoClickListener implements View.OnClickListener  {
    final WriteGrowthRecordActivity activity;
	private final Dialog dialog;

	TakePhotoClickListener(WriteGrowthRecordActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog  = dialog;
		}

	@Override
	public void onClick(View view) {
		activity.takePhoto();
		dialog.dismiss();
	}

}
