package com.solraren.babyplan.ui.vaccinationrecord;

import android.view.View;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * Review screen opened from VaccinationRecordInfoActivity.toReview, which only allows it when its
 * day check gives 7 or fewer. init only sets the title.
 */
@ContentView(R.layout.activity_vaccinerecordreview)
public class VaccinationRecordReviewActivity extends BaseActivity {

	@ViewInject(R.id.tv_title_txt)
	private TextView title;

	@Override
	public void Pre(View v) {
		finish();
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		title.setText(getResources().getString(
				R.string.activity_vaccinerecordreview_top_name));
	}

	@Override
	public void loadData() {
	}
	@OnClick(R.id.bt_submit)
	public void sendComment(View v){
		
	}
}
