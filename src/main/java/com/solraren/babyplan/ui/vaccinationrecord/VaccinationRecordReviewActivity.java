/*
 * init takes the code from the application value "code", and loadData at once posts a search for
 * the reviews under that code, handing the reply to ReviewListCallback. sendComment posts a new
 * review with the user's area id, the user id, an empty ReviewToMobile and the trimmed text,
 * handing the reply to ReviewPostCallback. Both requests pass every body value through
 * AppUtils.encryptParam and are sent as POSTs through HttpUtils.
 */
package com.solraren.babyplan.ui.vaccinationrecord;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * Review screen opened from VaccinationRecordInfoActivity.toReview, which only allows it when its
 * day check gives 7 or fewer. The reviews of the dose, keyed by its code, are kept at the server.
 */
@ContentView(R.layout.activity_vaccinerecordreview)
public class VaccinationRecordReviewActivity extends BaseActivity {

	@ViewInject(R.id.tv_title_txt)
	private TextView title;

	@ViewInject(R.id.et_review)
	EditText reviewText;

	@ViewInject(R.id.tv_reviews)
	TextView reviewsText;

	private String code;

	@Override
	public void Pre(View v) {
		finish();
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		title.setText(getResources().getString(
				R.string.activity_vaccinerecordreview_top_name));
		// Both requests send this value: requestReviews as CircleReplyId and sendComment as
		// CircleReply_Id.
		code = (String) application.getValue("code");
	}

	@Override
	public void loadData() {
		requestReviews();
	}

	/** The user's reviews of this dose. */
	final void requestReviews() {
		RequestParams params = new RequestParams();
		// The user id from getUserId_2 goes out as mobile here and as ReviewMobile when posting.
		params.addBodyParameter("mobile", AppUtils.encryptParam(application.getUserId_2()));
		params.addBodyParameter("CircleReplyId", AppUtils.encryptParam(code));
		// The paging values are fixed: CircleReviewId and Direction are 0 and Count is 100.
		params.addBodyParameter("CircleReviewId", AppUtils.encryptParam("0"));
		params.addBodyParameter("Direction", AppUtils.encryptParam("0"));
		params.addBodyParameter("Count", AppUtils.encryptParam("100"));
		new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://server.example" + AppConfig.searchCircleReviewUrl,
				params, new ReviewListCallback(this));
	}

	@OnClick(R.id.bt_submit)
	public void sendComment(View v){
		String content = reviewText.getText().toString().trim();
		// Text that is empty or only whitespace is refused before any request is built.
		if (content.equals("")) {
			showToast("请填写评价内容", ToastType.WARNING);
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("Area", AppUtils.encryptParam(application.getAreaId()));
		params.addBodyParameter("ReviewMobile", AppUtils.encryptParam(application.getUserId_2()));
		params.addBodyParameter("ReviewToMobile", AppUtils.encryptParam(""));
		params.addBodyParameter("Content", AppUtils.encryptParam(content));
		params.addBodyParameter("CircleReply_Id", AppUtils.encryptParam(code));
		// Sent asynchronously; this method does not call requestReviews after posting.
		new HttpUtils().send(HttpRequest.HttpMethod.POST, "http://server.example" + AppConfig.addCircleReviewUrl,
				params, new ReviewPostCallback(this));
	}
}
