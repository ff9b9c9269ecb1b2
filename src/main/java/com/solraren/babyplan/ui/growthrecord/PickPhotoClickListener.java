/*
 * Gallery choice of the photo-source dialog: it asks ControllerUtils to start SelectPhotoActivity,
 * handing over the write screen's handler and controller, then dismisses the dialog.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.app.Dialog;
import android.view.View;

import com.solraren.babyplan.annotation.controller.ControllerUtils;

class PickPhotoClickListener implements View.OnClickListener {
    final WriteGrowthRecordActivity activity;
	private final Dialog dialog;

	PickPhotoClickListener(WriteGrowthRecordActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
		}

	@Override
	public void onClick(View view) {
		ControllerUtils.getInstance(activity).postActivityMessage(activity.handler,
				activity.getPackageName(), SelectPhotoActivity.class.getName(),
				activity.controller);
		dialog.dismiss();
		
	}

}
