/*
 * Handles the Weibo authorization result. A valid token from the result bundle is saved through
 * AccessTokenKeeper. Errors show their message and a cancel shows the share-canceled string, both
 * as long toasts.
 */
package com.solraren.babyplan.utils.widget;

import android.os.Bundle;
import android.widget.Toast;

import com.solraren.babyplan.R;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * 分享到微博前需要授权时的结果：有效的 token 保存下来，供下次分享使用；取消授权即分享已取消
 */
class WeiboAuthCallback implements WeiboAuthListener {

	final ShareMainBoardActivity activity;

	WeiboAuthCallback(ShareMainBoardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Bundle values) {
		Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
		// An invalid or expired token is dropped without notice: nothing is written and no message
		// is shown.
		if (accessToken.isSessionValid()) {
			AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(), accessToken);
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCancel() {
		Toast.makeText(activity, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
	}
}
