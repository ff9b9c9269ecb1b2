package com.solraren.babyplan.ui.findhospital;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Passes the response body to the activity as a string, or null when the request failed. Start
 * and progress are ignored.
 */
class HospitalListCallback extends RequestCallBack {

	final FindPositonAndHosActivity activity;

	HospitalListCallback(FindPositonAndHosActivity findpositonandhosactivity) {
		activity = findpositonandhosactivity;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		// 失败
		activity.handleResponse(null);
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// 进行中
	}

	@Override
	public void onStart() {
		// 开始
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		String result = (String) info.result;
		activity.handleResponse(result);
	}
}
