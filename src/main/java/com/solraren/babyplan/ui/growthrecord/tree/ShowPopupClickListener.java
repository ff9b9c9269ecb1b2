/*
 * Each click builds a new popup and toggles it under the activity's settings view. Because the new
 * popup is never showing yet, the toggle always shows it.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import android.view.View;

class ShowPopupClickListener implements View.OnClickListener {
	final GrowthInfoActivity activity;

	ShowPopupClickListener(GrowthInfoActivity growthInfoActivity) {
		activity = growthInfoActivity;
	}

	public void onClick(View view) {
		new GrowthInfoPopupWindow(activity,activity).toggle(activity.settingView);

	}
}
