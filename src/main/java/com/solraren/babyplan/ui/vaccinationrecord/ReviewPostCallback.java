/*
 * Handles the reply to posting a review. A reply that ends in "200" once its markup is stripped
 * counts as success: the page confirms, clears the input box and asks for the review list again.
 * Any other reply, or a failed request, only shows an error toast.
 */
package com.solraren.babyplan.ui.vaccinationrecord;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;

/**
 * The server answers "200" when it kept the review; the reviews are then shown again.
 */
class ReviewPostCallback extends RequestCallBack {
	final VaccinationRecordReviewActivity activity;

	ReviewPostCallback(VaccinationRecordReviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		// stripHtml first drops the XML wrapper, so a reply such as <string>200</string> ends with
		// "200".
		if (AppUtils.stripHtml((String) responseInfo.result).endsWith("200")) {
			activity.showToast("评价成功", ToastType.SUCCESS);
			activity.reviewText.setText("");
			activity.requestReviews();
		} else {
			activity.showToast("评价失败", ToastType.ERROR);
		}
	}

	@Override
	public void onFailure(HttpException e, String s) {
		activity.showToast("评价失败", ToastType.ERROR);
	}
}
