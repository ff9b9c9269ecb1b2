/*
 * Callback for NetData GET requests that only logs: the connect start, progress as current/total,
 * the failure message and the response text. Unlike the POST callback, it never delivers the
 * result or posts a runnable to restore the dispatcher.
 */
package com.solraren.babyplan.annotation.model;

import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class GetCallback extends RequestCallBack {
	final NetData netData;

	GetCallback(NetData netData) {
		this.netData = netData;
	}

	@Override
	public void onFailure(HttpException e, String strMsg) {
		Log2.e("NetData", strMsg);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		Log2.e("NetData", current + "/" + total);
	}

	@Override
	public void onStart() {
		Log2.e("NetData", "conn...");
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		Log2.e("NetData", "response:" + (String) responseInfo.result);
	}

}
