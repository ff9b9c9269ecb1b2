/*
 * Lets the user write a feedback entry and post it. send trims the input and rejects empty text
 * with a warning. Otherwise submitOpinion posts the text with the encrypted user id through
 * HttpUtils, and SubmitQuestionCallback shows the loading dialog and closes the screen on success.
 */
package com.solraren.babyplan.ui.my;

import android.view.View;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.solraren.babyplan.utils.widget.ContainsEmojiEditText;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_writequestion)
public class WriteQuestionActivity extends BaseActivity {

    @ViewInject(R.id.editText1)
    private ContainsEmojiEditText opinionInput;
    /**
     * Package-visible so SubmitQuestionCallback can show and dismiss it.
     */
    LoadingDialog loadingDialog;

    private void submitOpinion(String opinion) {
        RequestParams params = new RequestParams();
        // The opinion is sent as plain text; only the mobile id goes through encryptParam.
        params.addBodyParameter("Opinion", opinion);
        params.addBodyParameter("Mobile", AppUtils.encryptParam(application.getUserId_2()));
        HttpUtils http = new HttpUtils();
        http.send(HttpRequest.HttpMethod.POST, "http://service.example" + AppConfig.uploadOpinionUrl, params, new SubmitQuestionCallback(this));
    }

    @OnClick(R.id.btn_cancel)
    public void cancel(View v) {
        finish();
    }

    @Override
    public void init() {
        ViewUtils.inject(this);
        loadingDialog = new LoadingDialog(this);
        // The dialog is not cancelable, so it stays up until the callback dismisses it and blocks
        // a second send while a post is in flight.
        loadingDialog.setCancelable(false);
    }

    /**
     * Nothing is fetched; the screen starts with an empty editor.
     */
    @Override
    public void loadData() {

    }

    @OnClick(R.id.btn_sendques)
    public void send(View v) {
        String inputstring = opinionInput.getText().toString().trim();
        if (inputstring.equals("")) {
            showToast("请填写反馈内容~", ToastType.WARNING);
        } else {
            submitOpinion(inputstring);
        }
    }
}
