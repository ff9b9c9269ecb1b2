package com.solraren.babyplan.ui.growthrecord.tree;

import android.view.View;

class PopupShareClickListener implements View.OnClickListener {
	final GrowthInfoPopupWindow popup;

	PopupShareClickListener(GrowthInfoPopupWindow growthInfoPopupWindow) {
		 popup = growthInfoPopupWindow;
	}

	/**
	 * Closing the popup is the entire action of this entry.
	 */
	public void onClick(View view) {

		popup.dismiss();

	}
}
