/*
 * Callback for NetData downloads that reports the outcome to the given Handler as an empty
 * message: what 0 on success and 1 on failure. Start and progress events are ignored. No
 * controller is involved, since the download constructor sets none.
 */
package com.solraren.babyplan.annotation.model;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class HandlerCallback extends RequestCallBack {
	final NetData netData;
	private final Handler handler;

	HandlerCallback(NetData netData, Handler handler) {
		this.netData = netData;
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException e, String strMsg) {
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		handler.sendEmptyMessage(0);
	}

}
