/*
 * On click, starts web-page authorization through the shared handler, with a new WbAuthListener
 * for the activity.
 */
package com.solraren.babyplan.ui.splash;

import android.view.View;

class WBAuthWebClickListener implements View.OnClickListener {

	final WBAuthActivity activity;

	WBAuthWebClickListener(WBAuthActivity wBAuthActivity) {
		activity = wBAuthActivity;
	}

	@Override
	public void onClick(View v) {
		activity.ssoHandler.authorizeWeb(new WbAuthListener(activity));
	}

}
