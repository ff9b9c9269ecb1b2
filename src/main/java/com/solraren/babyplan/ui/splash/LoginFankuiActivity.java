/*
 * Feedback screen: checks that a contact and an opinion were typed, then posts both to the
 * feedback URL, with the reply going to FeedbackCallback, which receives this activity.
 */
package com.solraren.babyplan.ui.splash;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_loginfankui)
public class LoginFankuiActivity extends BaseActivity
{
    /**
     * Implements BaseActivity's Pre hook by closing the screen.
     */
    @Override
    public void Pre(View view)
    {
        finish();
    }

    /**
     * Both values are trimmed, so input of only spaces counts as empty. The contact is checked
     * first, so each tap shows at most one toast.
     */
    @OnClick({ R.id.btn_fasongfankui })
    public void fasongfankui(View view)
    {
        String contact = this.contactInput.getText().toString().trim();
        String opinion = this.opinionInput.getText().toString().trim();
        if(contact.isEmpty())
        {
            showToast("请填写您的联系方式", ToastType.ERROR);
        }
        else if(opinion.isEmpty())
        {
            showToast("请填写您的意见", ToastType.ERROR);
        }
        else
        {
            sendFeedback(opinion, contact);
        }
    }

    @ViewInject(R.id.et_lianxi)
    private EditText contactInput;
    @ViewInject(R.id.et_yijian)
    private EditText opinionInput;
    @ViewInject(R.id.tv_title_txt)
    private TextView titleText;
    /**
     * Built in init as non-cancelable, so the back key cannot dismiss it.
     */
    LoadingDialog loadingDialog;

    @Override
    public void init()
    {
        // Injection must run before titleText is used, since it stays null until then.
        ViewUtils.inject(this);
        this.titleText.setText("我的反馈");
        this.loadingDialog = new LoadingDialog(this);
        this.loadingDialog.setCancelable(false);
    }

    @Override
    public void loadData()
    {
    }

    /**
     * Only the contact passes through AppUtils.encryptParam; the opinion is sent as typed. Each
     * tap that passes the checks sends its own request.
     */
    private void sendFeedback(String opinion, String contact)
    {
        RequestParams rps = new RequestParams();
        rps.addBodyParameter("Opinion", opinion);
        rps.addBodyParameter("Mobile", AppUtils.encryptParam(contact));
        new HttpUtils().send(HttpMethod.POST, "http://server.example" + AppConfig.uploadOpinionUrl, rps, new FeedbackCallback(this));
    }
}
