/*
 * Posts a reply to the topic whose id was stored as the application value "replyid". send checks
 * in order: a missing user id opens LoginActivity, then empty trimmed text or a missing topic id
 * each show a toast; only then is the send button disabled and the encrypted POST made, with
 * SendReplyCallback taking the reply.
 */
package com.solraren.babyplan.ui.bbs;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.Style;
import com.solraren.babyplan.utils.widget.ContainsEmojiEditText;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/***
 * 回复话题
 * 
 */
@ContentView(R.layout.activity_writearticlereply)
public class WriteArticleReplyActivity extends BaseActivity {

	@ViewInject(R.id.editText1)
	private ContainsEmojiEditText replyEditText;
	/**
	 * Read once in init; null blocks sending with an error toast.
	 */
	private String talkId;

	@ViewInject(R.id.tv_sendok)
	TextView sendButton;

	@OnClick(R.id.tv_cancel)
	public void cancel(View view) {
		finish();
	}

	@OnClick(R.id.tv_sendok)
	public void send(View view) {
		// 查看回复的内容
		String replystr = replyEditText.getText().toString().trim();
		String userId = application.getUserId_2();
		if (userId == null) {
			startActivity(new Intent(this, LoginActivity.class));
			return;
		}

		if (replystr.equals("") ) {
			showToast("请填写回复内容", Style.WARNING);
		} else if (talkId == null) {
			showToast("获取话题内容失败~", Style.ERROR);
		} else {
			// Disabling before the request stops repeated taps from posting the same reply twice;
			// nothing in this class enables the button again.
			sendButton.setEnabled(false);
			postReply(userId, replystr, talkId);
		}
	}

	@Override
	public void init() {
		ViewUtils.inject(this);
		talkId = (String) application.getValue("replyid");
	}

	/**
	 * RelativeId is sent under the name Circle_Id, and every field passes through
	 * AppUtils.encryptParam first.
	 */
	private void postReply(String Mobile, String Content, String RelativeId) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("Mobile", AppUtils.encryptParam(Mobile));
		params.addBodyParameter("Content",
				AppUtils.encryptParam(Content));
		params.addBodyParameter("Circle_Id",
				AppUtils.encryptParam(RelativeId));
		HttpUtils http = new HttpUtils();
		http.send(HttpMethod.POST, "http://api.example"
				+ AppConfig.addCircleReplyUrl, params, new SendReplyCallback(
				this));
	}

	@Override
	public void loadData() {

	}

}
