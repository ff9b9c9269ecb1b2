/*
 * Logs the user out when clicked: clears both login flags, broadcasts "action.logout", finishes
 * every tracked activity, then opens the login screen.
 */
package com.solraren.babyplan.wxapi;

import android.content.Intent;
import android.view.View;

import com.solraren.babyplan.ui.splash.LoginActivity;

class LogoutClickListener implements View.OnClickListener {

	final WXPayEntryActivity activity;

	LogoutClickListener(WXPayEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.application.setLogin(false);
		activity.application.setTestLogin(false);
        activity.sendMyBroadcast("action.logout");
        activity.application.finishAllActivity();
        activity.startActivity(new Intent(activity, LoginActivity.class));
	}
}
