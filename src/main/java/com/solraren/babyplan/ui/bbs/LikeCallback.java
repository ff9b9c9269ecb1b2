/*
 * Reads the server's reply to a like request and updates the article page through showLike. The
 * mode fixed at construction decides how the reply is read: a query counts as liked when its list
 * is non-empty, while a like or unlike reply must equal "200" once HTML is stripped. Failures are
 * ignored, so the icon keeps its last state.
 */
package com.solraren.babyplan.ui.bbs;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

/**
 * 赞的回调：mode -1 为查询（赞过的列表非空即已赞），1 点赞、0 取消赞（"200" 为成功）
 */
class LikeCallback extends RequestCallBack<String> {
	final ArticleReplyActivity activity;
	private final int mode;

	LikeCallback(ArticleReplyActivity activity, int mode) {
		this.activity = activity;
		this.mode = mode;
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = AppUtils.extractStringValue(responseInfo.result);
		if (mode == -1) {
			JSONArray liked = AppUtils.parseJsonArrayFromText(result, "message", "messagelist", activity.controller);
			if (liked != null) {
				// A null array, returned when the list cannot be parsed, leaves the icon as it is.
				// A query passes false here, while the like and unlike path passes true.
				activity.showLike(liked.length() > 0 ? 1 : 0, false);
			}
		} else if (AppUtils.stripHtml(result).equals("200")) {
			activity.showLike(mode, true);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}
}
