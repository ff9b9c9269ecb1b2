/*
 * Notification center screen. It posts the user's encrypted mobile number and area to the message
 * endpoint and parses the returned message list into NotificationEntity rows for a list view. init
 * prepares the views, the empty list and the loading dialog. loadData then binds the adapter to
 * that same list and starts the request. The request callback shows the dialog and passes the
 * reply to parseNotifications, which appends the rows and closes the dialog.
 */
package com.solraren.babyplan.ui.notification;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;
import com.solraren.babyplan.ui.entity.NotificationEntity;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.common.PrefsHelper;
import com.solraren.babyplan.utils.dialog.LoadingDialog;
import com.solraren.babyplan.utils.plug.toast.ToastType;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@ContentView(R.layout.activity_notifimain)
public class NotifiMainActivity extends BaseActivity {
    @ViewInject(R.id.tv_title_txt)
    private TextView titleView;

    @ViewInject(R.id.listView_sms)
    private ListView listView;

    /**
     * Shared with the adapter by reference, so rows appended here appear after
     * notifyDataSetChanged.
     */
    private ArrayList notifications = null;
    private NotificationAdapter adapter = null;
    private PrefsHelper apiHelper;
    /**
     * Package-visible so NotifiRequestCallback can show and dismiss it.
     */
    LoadingDialog loadingDialog;

    /**
     * Both values pass through AppUtils.encryptParam before they are sent as form fields; the
     * reply goes to NotifiRequestCallback.
     */
    private void fetchNotifications(String phoneNumber, String areaName) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", AppUtils.encryptParam(phoneNumber));
        params.addBodyParameter("area", AppUtils.encryptParam(areaName));
        HttpUtils http = new HttpUtils();
        http.send(HttpMethod.POST, "https://api.example" + AppConfig.tsMessageUrl,
                params, new NotifiRequestCallback(this));
    }

    @Override
    public void Pre(View v) {
        finish();
    }

    /**
     * 解析获得的响应文本
     *
     * @param resulttext
     */
    public void parseNotifications(String resulttext) {
        try {
            // Returning here still reaches the finally block, so a blank reply closes the loading
            // dialog without changing the list.
            if (resulttext == null || resulttext.trim().isEmpty()) {
                return;
            }
            resulttext = AppUtils.extractStringValue(resulttext);
            JSONArray messagelist = AppUtils.parseJsonArray(resulttext,
                    "message", "messagelist");
            int length = messagelist.length();
            // Rows are collected in a separate list so that an item failing mid-loop adds nothing;
            // the shared list is extended only after every item has parsed.
            ArrayList parsed = new ArrayList();

            for (int i = 0; i < length; i++) {
                JSONObject obj = (JSONObject) messagelist.get(i);
                // optString returns an empty string for a missing field instead of throwing.
                String babynumber = obj.optString("儿童编号");
                String context = obj.optString("短信内容");
                String time = obj.optString("发送时间");

                NotificationEntity smsentity = new NotificationEntity(
                        babynumber, context, time);
                parsed.add(smsentity);
            }
            notifications.addAll(parsed);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            showToast("通知加载失败", ToastType.ERROR);
        } finally {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void init() {
        ViewUtils.inject(this);
        apiHelper = new PrefsHelper(this);
        // 标记本次已进入通知中心
        apiHelper.setFirst(false, "newnotifi");
        // An existing list is kept, so running init again does not drop rows the adapter is
        // showing.
        if (notifications == null) {
            notifications = new ArrayList();
        }
        titleView.setText("通知中心");
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void loadData() {
        // Relies on init having run first, for the list and, through the request callback, for the
        // loading dialog.
        adapter = new NotificationAdapter(this, notifications);
        listView.setAdapter(adapter);
        fetchNotifications(application.getUserId_2(), application.getAreaId());
    }

}
