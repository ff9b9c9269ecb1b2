/*
 * Handles the reply to saving a new height-weight record. onStart creates a fresh Message and
 * shows the loading dialog. onSuccess fills that message with a status text, posts it to
 * saveHandler and dismisses the dialog. When the server answers "保存成功", onSuccess also finishes
 * the activity with result code 205 and a success extra of 200. A failure only dismisses the
 * dialog.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.content.Intent;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

import com.solraren.babyplan.utils.common.AppUtils;

class NewAddHWSaveCallback extends RequestCallBack {
    final NewAddHWActivity activity;

    NewAddHWSaveCallback(NewAddHWActivity newAddHWActivity) {
        this.activity = newAddHWActivity;
    }

    public void onFailure(HttpException e, String msg) {
        this.activity.loadingDialog.dismiss();
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public void onStart() {
        // onSuccess writes into this message, so it relies on onStart having run first.
        this.activity.message = new Message();
        this.activity.loadingDialog.show();
    }

    public void onSuccess(ResponseInfo responseInfo) {
        String extractStringValue = (String) responseInfo.result;
        if (extractStringValue == null) {
            this.activity.message.obj = "保存失败";
        } else {
            try {
                // Reads the 结果 field of the first object in the parsed message list; an empty list
                // makes get(0) throw, which lands in the catch as "保存失败".
                extractStringValue = ((JSONObject) AppUtils.parseJsonArrayFromText(AppUtils.extractStringValue(extractStringValue), "message", "messagelist", this.activity.controller).get(0)).optString("结果");
                if (extractStringValue.trim().equals("保存成功")) {
                    this.activity.message.obj = "保存成功";
                    Intent intent = new Intent();
                    intent.putExtra("success", 200);
                    this.activity.setResult(205, intent);
                    this.activity.finish();
                } else {
                    this.activity.message.obj = extractStringValue;
                }
            } catch (Exception e) {
                this.activity.message.obj = "保存失败";
            }
        }
        if (this.activity.message != null) {
            this.activity.saveHandler.sendMessage(this.activity.message);
        }
        this.activity.loadingDialog.dismiss();
    }
}
