/*
 * On click, starts client-only SSO authorization through the shared handler, with a new
 * WbAuthListener for the activity.
 */
package com.solraren.babyplan.ui.splash;

import android.view.View;

class WBAuthSsoClickListener implements View.OnClickListener {

	final WBAuthActivity activity;

	WBAuthSsoClickListener(WBAuthActivity wBAuthActivity) {
		activity = wBAuthActivity;
	}

	@Override
	public void onClick(View v) {
		activity.ssoHandler.authorizeClientSso(new WbAuthListener(activity));
	}

}
