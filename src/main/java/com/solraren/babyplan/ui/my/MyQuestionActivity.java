/*
 * Shows the user's feedback entries with their replies. loadData sends a request description to
 * the controller's handler with code 102. handleMessage shows the loading dialog on 202, hides it
 * on 203, and on 204 parses the JSON text carried by the message into NoteQuad rows. A
 * QuestionRefreshReceiver reloads the list on the "action.question" broadcast, which
 * SubmitQuestionCallback sends after a new entry is posted.
 */
package com.solraren.babyplan.ui.my;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.adapter.MyQuestionAdapter;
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

@ContentView(R.layout.activity_myquestion)
public class MyQuestionActivity extends BaseActivity {
    private final String logTag = MyQuestionActivity.class.getSimpleName();
    /**
     * The adapter gets this same list object in init, so the list is cleared and refilled in place
     * rather than replaced.
     */
    private List questions = new ArrayList();
    private LoadingDialog loadingDialog;
    private MyQuestionAdapter adapter;
    /**
     * Set in init, so it points to the most recently initialised instance.
     */
    public static MyQuestionActivity instance = null;
    @ViewInject(R.id.tv_title_txt)
    private TextView titleView;
    @ViewInject(R.id.lv_question)
    ListView questionList;

    private void showProgress() {
        loadingDialog.show();
    }

    /**
     * message.obj must hold the response text. Null text, a missing array or an empty array leaves
     * the current list untouched.
     */
    private void handleListMessage(Message message) {
        String jsonText = (String) message.obj;
        if (jsonText != null) {
            JSONArray dataArray = AppUtils.parseJsonArrayFromText(jsonText, "message", "messagelist", controller);
            if (dataArray != null&&dataArray.length()!=0) {
                bindQuestions(dataArray);
            }
        }
    }

    /**
     * No request is sent here. buildParamMap packs the URL and the encrypted mobile parameter into
     * message.obj, tagged with what 102, and the message goes to the controller's handler.
     */
    void loadQuestions(String userId) {
        final Message message = handler.obtainMessage();
        final String url = "http://service.example" + AppConfig.userOpinionAndReplyUrl;
        RequestParams params = new RequestParams();
        params.addBodyParameter("Mobile", AppUtils.encryptParam(userId));
        message.obj = AppUtils.buildParamMap(url, params);
        message.what = 102;
        this.controller.getHandler().sendMessage(message);
    }

    private void bindQuestions(JSONArray dataArray) {
        // Clearing first makes each response replace the whole list instead of appending to it.
        questions.clear();
        int length = dataArray.length();
        NoteQuad f = null;
        for (int i = 0; i < length; ++i) {
            f = new NoteQuad();
            try {
                // Three text fields of each entry fill the second to fourth slots, and the user's
                // nickname fills the first. If an entry throws, it is logged and skipped and the
                // rest still show.
                JSONObject subobject = (JSONObject) dataArray.get(i);
                f.setSecond(subobject.optString("反馈内容"));
                f.setThird(subobject.optString("回复内容"));
                f.setFourth(subobject.optString("反馈时间"));
                f.setFirst(application.getUserNicheng());
                questions.add(f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The adapter is notified once after the loop, even if every entry failed and the list is
        // now empty.
        adapter.notifyDataSetChanged();
    }

    private void hideProgress() {
        loadingDialog.dismiss();
    }

    @Override
    public void Pre(View view) {
        finish();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any code other than 202, 203 or 204 returns false, reporting the message as not handled
        // here.
        boolean processed = true;
        Log2.logInfo(logTag, "Received message: " + msg.what);
        switch (msg.what) {
            case 202:
                showProgress();
                break;
            case 203:
                hideProgress();
                break;
            case 204:
                handleListMessage(msg);
                break;
            default:
                processed = false;
                break;
        }
        return processed;
    }

    @Override
    public void init() {
        ViewUtils.inject(this);
        instance = this;
        loadingDialog = new LoadingDialog(this);
        titleView.setText(this.getResources().getString(R.string.activity_question_top_name));
        adapter = new MyQuestionAdapter(this, questions);
        questionList.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        // The receiver is assigned before addMyBroadcast is called with "action.question", so
        // later broadcasts of that action reload the list.
        loadQuestions(application.getUserId_2());
        mRefreshBroadcastReceiver = new QuestionRefreshReceiver(this);//绑定广播
        addMyBroadcast("action.question");
    }

    @OnClick(R.id.btn_sendfankui)
    public void sendFankui(View v) {
        // Opens the feedback editor. After a successful post, its callback broadcasts
        // "action.question", which refreshes this list.
        Intent intent = new Intent(this, WriteQuestionActivity.class);
        startActivity(intent);
    }

}
