/*
 * Counts finished child-avatar downloads: each message increments the activity's attempts counter,
 * and login completes when the counter equals the number of child avatar URLs. With three URLs,
 * the third message calls onLoginSuccess.
 */
package com.solraren.babyplan.ui.splash;

import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.widget.Log2;

class BabyAvatarHandler extends Handler {

	final LoginActivity activity;

	BabyAvatarHandler(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Log2.logDebug("------儿童头像index-----------" + activity.attempts);
		activity.attempts++;
		if (activity.attempts == activity.babyHeadUrls.size()) {
			Log2.logDebug("------同步儿童头像后头像跳转--------------");
			activity.onLoginSuccess();
		}
	}

}
