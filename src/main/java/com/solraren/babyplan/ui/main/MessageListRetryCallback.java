/*
 * Loads the topic list from a message-list reply and retries when something goes wrong. On success
 * the "message.messagelist" array fills the activity's topics and hides the loading layout. A
 * network failure or any parse exception posts message 0 to the activity's messageHandler one
 * second later.
 */
package com.solraren.babyplan.ui.main;

import android.view.View;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageListRetryCallback
        extends RequestCallBack {

    final MainActivity activity;

    MessageListRetryCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        try {
            String resStr = (String) responseInfo.result;

            if (null != resStr) {

                // 截取json字符串
                resStr = AppUtils.extractStringValue(resStr);
                // Same cut as the plain message-list callback: the text from the first "{message"
                // through the first "}}". A missing marker makes substring throw, which leads to
                // the delayed retry.
                int begin = resStr.indexOf("{message");
                int end = resStr.indexOf("}}");
                resStr = resStr.substring(begin, end + 2);

                // 筛选json数组
                JSONObject jsonObject = new JSONObject(resStr);
                JSONArray messageList = jsonObject.getJSONObject("message")
                        .getJSONArray("messagelist");

                // An empty list neither retries nor hides the loading layout, so the loading
                // layout stays visible.
                if (messageList.length() != 0) {
                    activity.loadTopics(messageList);
                    activity.loadingLayout.setVisibility(View.GONE);
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            activity.messageHandler.sendEmptyMessageDelayed(0, 1000);
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.messageHandler.sendEmptyMessageDelayed(0, 1000);
    }
}
