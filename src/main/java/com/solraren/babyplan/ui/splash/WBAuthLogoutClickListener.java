/*
 * Logs out by clearing the stored token, replacing the activity's token with an empty one and
 * refreshing the display without the "exit" line.
 */
package com.solraren.babyplan.ui.splash;

import android.view.View;

import com.solraren.babyplan.utils.widget.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

class WBAuthLogoutClickListener implements View.OnClickListener {

	final WBAuthActivity activity;

	WBAuthLogoutClickListener(WBAuthActivity wBAuthActivity) {
		activity = wBAuthActivity;
	}

	@Override
	public void onClick(View v) {
		AccessTokenKeeper.clear(activity.getApplicationContext());
		activity.accessToken = new Oauth2AccessToken();
		activity.showTokenInfo(false);
	}

}
