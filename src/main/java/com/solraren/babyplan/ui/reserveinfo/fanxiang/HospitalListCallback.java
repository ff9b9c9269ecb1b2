/*
 * Handles the reply to a list request started by FanxiangReserveActivity. It shows the shared
 * loading dialog on start, converts the reply text into a JSON array and passes a non-empty array
 * to parseCityList.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import com.solraren.babyplan.utils.common.AppUtils;

import org.json.JSONArray;

class HospitalListCallback extends RequestCallBack {

    final FanxiangReserveActivity reserveActivity;

    HospitalListCallback(final FanxiangReserveActivity activity) {
        super();
        this.reserveActivity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {

        try {
            JSONArray jsonArray;
            String result = (String) responseInfo.result;
            // A null body, an empty array and any exception thrown while parsing all end with the
            // dialog dismissed and nothing parsed.
            if (result == null) {
                reserveActivity.loadingDialog.dismiss();
            } else {
                jsonArray = AppUtils.parseJsonArrayFromText(AppUtils.extractStringValue(result), "message", "messagelist", reserveActivity.controller);
                if (jsonArray.length() == 0) {
                    reserveActivity.loadingDialog.dismiss();
                } else {
                    // The dialog is not dismissed on this path.
                    reserveActivity.parseCityList(jsonArray);
                }
            }
        } catch (Exception e) {
            reserveActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A transport failure likewise just closes the dialog.
        reserveActivity.loadingDialog.dismiss();
    }

    @Override
    public void onStart() {
        reserveActivity.loadingDialog.show();
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {

    }

}
