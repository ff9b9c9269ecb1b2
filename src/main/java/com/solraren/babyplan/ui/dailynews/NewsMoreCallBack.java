package com.solraren.babyplan.ui.dailynews;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

/**
 * 更多访问结果处理
 * 
 */
class NewsMoreCallBack extends RequestCallBack {
	/**
	 * Only a non-empty array reaches parseAds. Failure, a null result and an empty array do
	 * nothing, and exceptions are not caught here.
	 */
	final DailyNewsActivity activity;

	NewsMoreCallBack(DailyNewsActivity a) {
		this.activity = a;
	}

	/**
	 * 访问调用
	 */
	@Override
	public void onStart() {
	}

	/**
	 * 访问失败
	 */
	@Override
	public void onFailure(HttpException error, String msg) {
	}

	/**
	 * 访问进度调用
	 */
	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

	/**
	 * 访问成功
	 */
	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		// 解析json结果
		String result = (String) responseInfo.result;
		if (result == null) {
		} else {
			String useStr = AppUtils.extractStringValue(result);
			JSONArray ja = AppUtils.parseJsonArrayFromText(useStr, "message",
					"messagelist", activity.controller);
			if (ja.length() == 0) {
			} else {
				activity.parseAds(ja);
			}
		}
	}

}
