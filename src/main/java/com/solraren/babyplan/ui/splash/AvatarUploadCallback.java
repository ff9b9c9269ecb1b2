/*
 * Callback for the avatar request made during login. The login dialog opens when the request
 * starts and closes on failure, and a successful response string is handed to
 * LoginActivity.downloadUserHead to continue the flow.
 */
package com.solraren.babyplan.ui.splash;

import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AvatarUploadCallback extends RequestCallBack {

	final LoginActivity activity;

	AvatarUploadCallback(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void onStart() {
		activity.showLoginDialog();
	}


	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.dismissLoginDialog();
	}


	@Override
	public void onSuccess(ResponseInfo responseInfo) {

		// The result is cast to String, so any other result type throws here.
		String resultString = (String) responseInfo.result;

		Log2.logDebug("-----------------用户头像返回");
		activity.downloadUserHead(resultString);
	}


	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

}
