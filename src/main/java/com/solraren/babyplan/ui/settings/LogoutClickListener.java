/*
 * Forwards the logout view's click to SettingActivity.logout(), which carries out all the logout
 * steps.
 */
package com.solraren.babyplan.ui.settings;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {//注销监听器
	
	final SettingActivity activity;

	LogoutClickListener(SettingActivity settingActivity) {//传递上下文
		this.activity = settingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.logout();
	}
	
	
	
}
