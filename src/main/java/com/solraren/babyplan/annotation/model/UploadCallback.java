/*
 * Callback for NetData POST requests. On success it passes the response text to deliverResult. On
 * failure it logs the message, sends code 204 with the result NetData already holds, which is null
 * unless one was delivered before, and calls notifyDone. Both paths therefore end by restoring the
 * dispatcher. Start and progress events only log.
 */
package com.solraren.babyplan.annotation.model;

import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UploadCallback extends RequestCallBack {
	final NetData netData;

	UploadCallback(NetData netData) {
		this.netData = netData;
	}

	@Override
	public void onFailure(HttpException e, String strMsg) {
		Log2.e("NetData", strMsg + "ERR");

		netData.controller.sendMessage(204, 0, 0,
				netData.result);

		netData.notifyDone();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		Log2.e("NetData", current + "/" + total);
	}

	@Override
	public void onStart() {
		Log2.e("NetData", "connect...");
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		Log2.e("NetData", "upload response:"
				+ (String) responseInfo.result);
		netData.deliverResult(responseInfo.result);
	}
}
