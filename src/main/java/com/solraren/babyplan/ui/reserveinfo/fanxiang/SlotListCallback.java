/*
 * Handles the reply to a request from FanxiangReserveActivity and converts the body into a JSON
 * array. A non-empty array goes to parseHospitalList; all other outcomes only dismiss the loading
 * dialog.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import com.solraren.babyplan.utils.common.AppUtils;

import org.json.JSONArray;

class SlotListCallback extends RequestCallBack {

    final FanxiangReserveActivity reserveActivity;

    SlotListCallback(final FanxiangReserveActivity activity) {
        super();
        this.reserveActivity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {

        try {
            JSONArray jsonArray;
            String result = (String) responseInfo.result;
            // A null body, an empty array and an exception from parsing each dismiss the dialog
            // without touching any list.
            if (result == null) {
                reserveActivity.loadingDialog.dismiss();
            } else {
                jsonArray = AppUtils.parseJsonArrayFromText(AppUtils.extractStringValue(result), "message", "messagelist", reserveActivity.controller);
                if (jsonArray.length() == 0) {
                    reserveActivity.loadingDialog.dismiss();
                } else {
                    // The dialog stays open on this path.
                    reserveActivity.parseHospitalList(jsonArray);
                }
            }
        } catch (Exception e) {
            reserveActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        reserveActivity.loadingDialog.dismiss();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

}
