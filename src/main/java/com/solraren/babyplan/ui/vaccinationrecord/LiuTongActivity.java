/*
 * Shows a list fetched from the server for the code stored in the application under "code". init
 * reads that code and binds an adapter over an empty list, and then loadData posts a request
 * message with what 102 to the controller's handler. Replies come back to handleMessage: 202 and
 * 203 show and hide the loading dialog, and 204 carries the response text. That text is trimmed,
 * stripped of HTML and parsed into records, which are bound through a new adapter.
 */
package com.solraren.babyplan.ui.vaccinationrecord;

import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.adapter.LiuTongAdapter;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_liutong)
public class LiuTongActivity extends BaseActivity {

	private final String tag = LiuTongActivity.class.getSimpleName();

	@ViewInject(R.id.lv_liutong)
	ListView listView;

	@ViewInject(R.id.tv_title_txt)
	private TextView title;

	private LoadingDialog loadingDialog;

	/**
	 * Replaced whole in bindList rather than filled in place, which is why bindList also creates a
	 * new adapter.
	 */
	private List list = new ArrayList();

	private LiuTongAdapter adapter;

	private String code;

	@Override
	public void Pre(View v) {
		finish();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Any code other than 202, 203 or 204 returns false, so the message is left to other
		// handling.
		switch (msg.what) {
		case 203:
			this.hideLoading();
			break;
		case 202:
			this.showLoading();
			break;
		case 204:
			this.handleListMessage(msg);
			break;
		default:
			return false;
		}
		return true;
	}

	private void showLoading() {
		loadingDialog.show();
	}

	private void hideLoading() {
		loadingDialog.dismiss();
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		loadingDialog = new LoadingDialog(this);
		title.setText(getResources().getString(
				R.string.activity_liutong_top_name));
		// Stored by VaccinationRecordInfoActivity.seeLiuTong before this screen is opened.
		code = (String) this.application.getValue("code");
		adapter = new LiuTongAdapter(LiuTongActivity.this, list);
		listView.setAdapter(adapter);
		AppUtils.applyAlphaAnimation(listView, adapter);
	}

	@Override
	public void loadData() {
		requestList(code);
	}

	private void handleListMessage(Message msg) {
		String data = (String) msg.obj;
		// A null payload leaves the current list on screen.
		if (data != null) {
			data = data.trim();
			String text = AppUtils.stripHtml(data);
			bindList(text);
		}
	}

	private void requestList(String code) {
		Message msg = handler.obtainMessage();
		RequestParams params = new RequestParams();
		params.addBodyParameter("regcode",
				AppUtils.encryptParam(code));
		msg.obj = AppUtils.buildParamMap("http://server.example"
				+ AppConfig.methVaccinesflowUrl, params);
		msg.what = 102;
		this.controller.getHandler().sendMessage(msg);
	}

	private void bindList(String data) {
		try {
			list = AppUtils.parseRecords(data);
			adapter = new LiuTongAdapter(LiuTongActivity.this, list);
			listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
