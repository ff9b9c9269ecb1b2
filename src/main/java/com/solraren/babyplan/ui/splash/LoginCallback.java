/*
 * Callback for the login request. The login dialog opens when the request starts, and a failure
 * shows a login-failed toast and closes the dialog. A successful body goes as a string to
 * handleServerResponse, which decides the next step.
 */
package com.solraren.babyplan.ui.splash;

import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LoginCallback extends RequestCallBack {

	final LoginActivity activity;

	LoginCallback(LoginActivity loginActivity) {
		activity = loginActivity;
	}


	@Override
	public void onStart() {
		activity.showLoginDialog();
	}


	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.showLoginToast("登陆失败", ToastType.ERROR);
		activity.dismissLoginDialog();
	}


	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String resultString = (String) responseInfo.result;
		activity.handleServerResponse(resultString);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}
}
