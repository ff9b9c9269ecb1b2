/*
 * Receives the reply to the splash notice request. A failure is only logged. On success, the reply
 * is stripped of markup and stored on the application as the notice text, unless it is null or
 * blank.
 */
package com.solraren.babyplan.ui.splash;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SplashNoticeCallback extends RequestCallBack {

	final SplashActivity activity;

	SplashNoticeCallback(SplashActivity splashActivity) {
		activity = splashActivity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		Log2.logDebug("--欢迎页onFailure--");
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String resultString = (String) responseInfo.result;

		//移除标签
		String messageString = AppUtils.stripHtml(resultString);
		Log2.logDebug("messageString = " + messageString);
		Log2.logDebug("--欢迎页nSuccess--");
		// The blank test uses a trimmed copy, but the untrimmed text is what gets stored.
		if (messageString != null && !messageString.trim().isEmpty()) {
			//保存公告内容
			activity.application.setGonggaoString(messageString);
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
	}

}
