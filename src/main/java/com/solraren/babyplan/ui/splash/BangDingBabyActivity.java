/*
 * Reads the account and area id passed in the launching intent and posts them, each run through
 * AppUtils.encryptParam, to the fixed host plus AppConfig.noBabyUrl. init binds the annotated
 * views and sets the title. loadData then reads the extras and gives the bind button a
 * BindBabyClickListener holding this activity.
 */
package com.solraren.babyplan.ui.splash;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bangding)
public class BangDingBabyActivity extends BaseActivity {
	@ViewInject(R.id.bangding_success)
	private Button bindSuccessButton;
	/**
	 * Filled in loadData from the extras "account" and "areaid"; each is null if the launching
	 * intent did not carry it.
	 */
	String account,areaId;
	LoadingDialog helper;


	@Override
	public void init() {
		// Sets the @ViewInject field; bindSuccessButton stays null until this has run.
		ViewUtils.inject(this);
		helper = new LoadingDialog(BangDingBabyActivity.this);
		((TextView)findViewById(R.id.tv_title_txt)).setText("绑定儿童");
	}

	@Override
	public void loadData() {
		Intent intent=getIntent();
		account=intent.getStringExtra("account");
		areaId=intent.getStringExtra("areaid");
		bindSuccessButton.setOnClickListener(new BindBabyClickListener(this));
	}
	/**
	 * Both values become POST body fields "mobile" and "area" after encryption; a new HttpUtils
	 * sends the request, and the response goes to a BindBabyCallback holding this activity.
	 */
	final void bindBaby(String account,String areaId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile",AppUtils.encryptParam(account));
		params.addBodyParameter("area", AppUtils.encryptParam(areaId));
		new HttpUtils().send(HttpMethod.POST, "http://api.example" + AppConfig.noBabyUrl, params, new BindBabyCallback(this));
	}

	/**
	 * Closes the screen without sending anything.
	 */
	public void Pre(ViewUtils v) {
		finish();
	}
}
