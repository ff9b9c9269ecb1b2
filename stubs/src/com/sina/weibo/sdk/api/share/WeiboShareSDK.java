/*
 * Stand-in for the Weibo SDK share factory. Sharing to Weibo is a service that is not rebuilt: the
 * API it makes acts as if no Weibo client is installed, so nothing is ever shared and no answer
 * comes back.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class WeiboShareSDK {

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new NoClientShareAPI();
	}

	private static class NoClientShareAPI implements IWeiboShareAPI {

		@Override
		public boolean registerApp() {
			return true;
		}

		/** No Weibo client sends answers, so there is none to hand on. */
		@Override
		public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
			return false;
		}

		@Override
		public boolean isWeiboAppSupportAPI() {
			return false;
		}

		@Override
		public int getWeiboAppSupportAPI() {
			return 0;
		}

		@Override
		public boolean sendRequest(Activity activity, BaseRequest request) {
			return false;
		}

		/** The sign-in this share needs is not rebuilt, so the listener hears a cancel. */
		@Override
		public boolean sendRequest(Activity activity, BaseRequest request, AuthInfo authInfo,
				String token, WeiboAuthListener listener) {
			if (listener != null) {
				listener.onCancel();
			}
			return false;
		}
	}
}
