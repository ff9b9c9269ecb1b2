package com.solraren.babyplan.ui.growthrecord.tree;

import android.view.View;

class PopupDeleteClickListener implements View.OnClickListener {
	final GrowthInfoPopupWindow popup;

	PopupDeleteClickListener(GrowthInfoPopupWindow growthInfoPopupWindow) {
		 popup = growthInfoPopupWindow;
	}

	/**
	 * Asks the activity to confirm deleting its record, then closes this popup.
	 */
	public void onClick(View view) {
		popup.activity.showDeleteDialog(popup.activity.record);
		popup.dismiss();
	}
}
