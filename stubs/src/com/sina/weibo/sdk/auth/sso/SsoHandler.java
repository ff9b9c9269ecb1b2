/*
 * Stand-in for the Weibo SDK sign-in handler. Weibo sign-in is a service that is not rebuilt: every
 * way of signing in answers the listener with onCancel().
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

	private final Activity activity;
	private final AuthInfo authInfo;

	public SsoHandler(Activity activity, AuthInfo authInfo) {
		this.activity = activity;
		this.authInfo = authInfo;
	}

	public void authorize(WeiboAuthListener listener) {
		cancel(listener);
	}

	public void authorizeClientSso(WeiboAuthListener listener) {
		cancel(listener);
	}

	public void authorizeWeb(WeiboAuthListener listener) {
		cancel(listener);
	}

	/** No sign-in activity is ever started, so no result belongs to this handler. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}

	private void cancel(WeiboAuthListener listener) {
		if (listener != null) {
			listener.onCancel();
		}
	}
}
