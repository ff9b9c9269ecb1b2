package com.solraren.babyplan.ui.growthrecord.tree;

import android.view.View;

class PopupDeleteClickListener implements View.OnClickListener {
	final GrowthInfoPopupWindow popup;

	PopupDeleteClickListener(GrowthInfoPopupWindow growthInfoPopupWindow) {
		 popup = growthInfoPopupWindow;
	}

	/**
	 * Toggles the activity's record view, then closes this popup.
	 */
	public void onClick(View view) {
		popup.activity.toggle(popup.activity.record);
		popup.dismiss();
	}
}
