/*
 * Click listener that ends the guide by calling GuideActivity.finishGuide.
 */
package com.solraren.babyplan.ui.splash;

import android.view.View;

class GuideClickListener implements View.OnClickListener {

	final GuideActivity activity;

	GuideClickListener(GuideActivity guideActivity) {
		activity = guideActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finishGuide();
	}

}
