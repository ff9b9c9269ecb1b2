/*
 * Click handler that closes the dialog it was built with and leaves the activity open.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	final GrowthInfoActivity activity;
	private final Dialog dialog;

	DismissDialogClickListener(GrowthInfoActivity growthInfoActivity, Dialog dialog) {
		activity = growthInfoActivity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		dialog.dismiss();
	}
}
