/*
 * Handles the reply to saving a height-weight entry from the add screen. onStart creates the
 * status Message and shows progress. onSuccess logs the raw body and sets the message text to the
 * server's 结果 field, or to "保存失败" when there is none. On "保存成功" it also broadcasts action.ChangeHW
 * and finishes the activity. The message then goes to the activity's handler.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.widget.Log2;

class SaveHWCallback extends RequestCallBack {
    final AddHWActivity activity;

    SaveHWCallback(AddHWActivity addHWActivity) {
        this.activity = addHWActivity;
    }

    public void onFailure(HttpException httpException, String str) {
        this.activity.activityUtils.dismiss();
    }

    public void onLoading(long j, long j2, boolean z) {
    }

    public void onStart() {
        // onSuccess fills this Message, so it depends on onStart having created it.
        this.activity.message = new Message();
        this.activity.activityUtils.show();
    }

    public void onSuccess(ResponseInfo responseInfo) {
        String str = (String) responseInfo.result;
        Log2.logFault("AddHWActivity", str);
        if (str == null) {
            this.activity.message.obj = "保存失败";
        } else {
            try {
                // An empty message list makes get(0) throw, and the catch turns that into "保存失败".
                str = ((JSONObject) AppUtils.parseJsonArrayFromText(AppUtils.extractStringValue(str), "message", "messagelist", this.activity.controller).get(0)).optString("结果");
                if (str.trim().equals("保存成功")) {
                    this.activity.message.obj = "保存成功";
                    this.activity.sendMyBroadcast("action.ChangeHW");
                    this.activity.finish();
                } else {
                    this.activity.message.obj = str;
                }
            } catch (Exception e) {
                this.activity.message.obj = "保存失败";
            }
        }
        if (this.activity.message != null) {
            this.activity.handler.sendMessage(this.activity.message);
        }
        this.activity.activityUtils.dismiss();
    }
}
