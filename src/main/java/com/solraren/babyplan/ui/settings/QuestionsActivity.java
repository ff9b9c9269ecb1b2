package com.solraren.babyplan.ui.settings;

import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.adapter.LocationAdapter;
import com.solraren.babyplan.ui.entity.NoteQuad;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@ContentView(R.layout.activity_questions)
public class QuestionsActivity extends BaseActivity {

	@ViewInject(R.id.lv_questions) ListView questionList;

	private LocationAdapter adapter;
	private LoadingDialog progressDialog;
	private final String tag = QuestionsActivity.class.getSimpleName();
	private List questions = new ArrayList();

	@Override
	@OnClick(R.id.top_img_back)
	public void Pre(View v) {
		this.finish();

	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean result = true;
		Log2.logInfo(tag, "Received message: " + msg.what);
		switch (msg.what) {
		case 204:
			loadMessages(msg);
			break;
		case 202:
			showProgress();
			break;
		case 203:
			hideProgress();
			break;

		default:
			result = false;
			break;
		}
		return result;
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		progressDialog = new LoadingDialog(this);
		adapter = new LocationAdapter(this, questions);
		questionList.setAdapter(adapter);
	}

	@Override
	public void loadData() {

		getMessages(application.getUserId_2());

	}

	private void showProgress() {
		progressDialog.show();
	}

	private void hideProgress() {
		progressDialog.dismiss();
	}

	private void getMessages(String userid) {

		Message m = handler.obtainMessage();
		RequestParams rp = new RequestParams();
		rp.addBodyParameter("Mobile", AppUtils.encryptParam(userid));
		String url = "http://api.example" + AppConfig.userOpinionAndReplyUrl;
		m.obj = AppUtils.buildParamMap(url, rp);
		m.what = 102;
		controller.getHandler().sendMessage(m);
	}

	private void loadMessages(Message msg) {
		String responseStr = (String) msg.obj;
		JSONArray locationJa = null;
		locationJa = AppUtils.parseJsonArrayFromText(responseStr, "message", "messagelist", controller);
		if (locationJa != null && locationJa.length() != 0) {
			addQuestions(locationJa);
		}
	}

	private void addQuestions(JSONArray locationJa) {
		int len = locationJa.length();
		for (int i = 0; i < len; i++) {
			NoteQuad location = new NoteQuad();
			try {
				JSONObject locationItem = (JSONObject) locationJa.get(i);
				location.setSecond(locationItem.optString("反馈内容"));
				location.setThird(locationItem.optString("回复内容"));
				questions.add(location);


			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		adapter.notifyDataSetChanged();
	}

}
