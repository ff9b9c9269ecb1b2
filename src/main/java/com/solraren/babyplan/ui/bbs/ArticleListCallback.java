/*
 * Handles the HTTP reply for one page of topics requested by ArticleListMainActivity. On success
 * the string result is unwrapped, its "messagelist" array is extracted and passed to addTalks
 * together with the page this callback was made for. finishRefreshOrLoad runs on failure and in
 * the finally block, so the list leaves its refresh or load state whether parsing succeeds or
 * throws.
 */
package com.solraren.babyplan.ui.bbs;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import android.util.Log;

import org.json.JSONArray;

class ArticleListCallback extends RequestCallBack<String> {
	final ArticleListMainActivity activity;
	/**
	 * Page this callback answers for, passed unchanged to both addTalks and finishRefreshOrLoad.
	 */
	private final int requestPage;

	ArticleListCallback(ArticleListMainActivity activity, int requestPage) {
		super();
		this.activity = activity;
		this.requestPage = requestPage;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		activity.finishRefreshOrLoad(requestPage);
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
			String rspString = responseInfo.result;
			if (rspString != null) {
				String resultMessage = AppUtils.extractStringValue(rspString);
				JSONArray jsonArray = AppUtils.parseJsonArrayFromText(
						resultMessage, "message", "messagelist", activity.controller);
				if (jsonArray != null && !jsonArray.equals("")) {
					activity.addTalks(jsonArray, requestPage);
				}
			}
		} catch (Exception e) {
			Log.e("ArticleListCallback", "Failed to process topic page response", e);
		} finally {
			activity.finishRefreshOrLoad(requestPage);
		}
	}

}
