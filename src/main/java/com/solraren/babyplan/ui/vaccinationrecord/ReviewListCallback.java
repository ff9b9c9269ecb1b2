package com.solraren.babyplan.ui.vaccinationrecord;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.solraren.babyplan.utils.common.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the kept reviews of the dose, one line each with its time. A failed request leaves the text as it is.
 */
class ReviewListCallback extends RequestCallBack {
	final VaccinationRecordReviewActivity activity;

	ReviewListCallback(VaccinationRecordReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		JSONArray reviews = AppUtils.parseJsonArrayFromText((String) responseInfo.result, "message", "messagelist",
				activity.controller);
		StringBuilder text = new StringBuilder();
		for (int i = 0; reviews != null && i < reviews.length(); i++) {
			JSONObject review = reviews.optJSONObject(i);
			text.append(review.optString("评论时间")).append('\n').append(review.optString("评论内容")).append('\n');
		}
		activity.reviewsText.setText(text.toString().trim());
	}

	@Override
	public void onFailure(HttpException e, String s) {
	}
}
