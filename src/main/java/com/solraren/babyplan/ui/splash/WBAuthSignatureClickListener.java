/*
 * On click, starts the handler's general authorize flow and reports to a new WbAuthListener bound
 * to the activity.
 */
package com.solraren.babyplan.ui.splash;

import android.view.View;

class WBAuthSignatureClickListener implements View.OnClickListener {

	final WBAuthActivity activity;

	WBAuthSignatureClickListener(WBAuthActivity wBAuthActivity) {
		activity = wBAuthActivity;
	}

	@Override
	public void onClick(View v) {
		activity.ssoHandler.authorize(new WbAuthListener(activity));
	}

}
