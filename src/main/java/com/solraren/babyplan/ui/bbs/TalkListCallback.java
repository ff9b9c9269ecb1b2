/*
 * Receives the topic category list for ArticleListMainActivity: the string result is unwrapped,
 * its "messagelist" array is extracted and handed to parseTalks when not null.
 */
package com.solraren.babyplan.ui.bbs;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import android.util.Log;

import org.json.JSONArray;

class TalkListCallback extends RequestCallBack<String> {
	final ArticleListMainActivity activity ;
	
	TalkListCallback(ArticleListMainActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * A failed request leaves the activity untouched.
	 */
	@Override
	public void onFailure(HttpException error, String msg) {

	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {

	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		try {
			String rspString = (String) responseInfo.result;
			String talkResult = AppUtils.extractStringValue(rspString);
			JSONArray talkArray = AppUtils.parseJsonArrayFromText(talkResult,
					"message", "messagelist", activity.controller);
			if (talkArray != null && !talkArray.equals("")) {
				activity.parseTalks(talkArray);
			}
		} catch (Exception e) {
			// Any exception from parsing or from parseTalks is logged and swallowed; unlike
			// ArticleListCallback there is no finally step telling the activity the request ended.
			Log.e("TalkListCallback", "Failed to process topic list response", e);
		}
	}

}
