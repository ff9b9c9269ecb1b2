/*
 * Logs in with the test account: it marks the application as test-login, opens MainActivity and
 * finishes LoginActivity so Back does not return to the login screen.
 */
package com.solraren.babyplan.ui.splash;

import android.content.Intent;
import android.view.View;

import com.solraren.babyplan.ui.main.MainActivity;

/**
 * 测试帐号登录
 *
 */
class LoginTestClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginTestClickListener(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		
		activity.application.setTestLogin(true);

		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
