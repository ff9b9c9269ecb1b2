/*
 * Callback for VIPActivity's phone-order POST: the activity's loading dialog is shown when the
 * request starts and hidden on failure or success. On success the response text is handed to
 * showResult.
 */
package com.solraren.babyplan.ui.main.my;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PayRequestCallback extends RequestCallBack {
	final VIPActivity activity;
	PayRequestCallback( VIPActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException exception, String msg) {
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {

	}

	@Override
	public void onStart() {
		activity.loadingDialog.show();
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		// The raw callback's result is cast to String, so the request must deliver a text body.
		String result = (String) info.result;
		activity.loadingDialog.dismiss();
		activity.showResult(result);
	}
}
