/*
 * Handles the reply to a message-list request. The raw text is cut down to its JSON part, and the
 * "message.messagelist" array is pulled out and, when it is not empty, passed to the activity's
 * reserve-info parser. Start, progress and failure are ignored, and any parse error is only
 * printed.
 */
package com.solraren.babyplan.ui.main;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageListCallback
        extends RequestCallBack {

    final MainActivity activity;

    MessageListCallback(MainActivity activity) {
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
                // The JSON runs from the first "{message" to the first "}}", and the +2 keeps both
                // braces. If either marker is missing, indexOf gives -1, substring throws and the
                // catch swallows it.
                int begin = resStr.indexOf("{message");
                int end = resStr.indexOf("}}");
                resStr = resStr.substring(begin, end + 2);

                // 筛选json数组
                JSONObject jsonObject = new JSONObject(resStr);
                JSONArray messageList = jsonObject.getJSONObject("message").getJSONArray("messagelist");

                if (messageList.length() != 0) {
                    activity.parseReserveInfo(activity, messageList);
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onFailure(HttpException error, String msg) {
    }
}
