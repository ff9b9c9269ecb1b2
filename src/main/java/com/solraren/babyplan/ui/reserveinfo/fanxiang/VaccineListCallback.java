/*
 * Handles the reply to a vaccine request from FanxiangReserveActivity and shows the loading dialog
 * on start. A non-empty JSON array goes to showVaccines; otherwise vaccineLayout is hidden and the
 * dialog is closed.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;

import org.json.JSONArray;

class VaccineListCallback extends RequestCallBack {

    final FanxiangReserveActivity reserveActivity;

    VaccineListCallback(final FanxiangReserveActivity activity) {
        super();
        this.reserveActivity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {

        try {
            JSONArray jsonArray;
            String result = (String) responseInfo.result;
            if (result == null) {
                // Each failure path, here and below, hides vaccineLayout as well as closing the
                // dialog.
                reserveActivity.vaccineLayout.setVisibility(View.GONE);
                reserveActivity.loadingDialog.dismiss();
            } else {
                jsonArray = AppUtils.parseJsonArrayFromText(AppUtils.extractStringValue(result), "message", "messagelist", reserveActivity.controller);
                // Only the empty-array case also clears vaccineView and tells the user, by alert
                // toast, that the baby has no vaccines to receive.
                if (jsonArray.length() == 0) {
                    reserveActivity.vaccineLayout.setVisibility(View.GONE);
                    reserveActivity.vaccineView.setText("");
                    reserveActivity.showToast("宝宝无接种疫苗", ToastType.ALERT);
                    reserveActivity.loadingDialog.dismiss();
                } else {
                    // The dialog is left open here, and this class does not change vaccineLayout
                    // on this path.
                    reserveActivity.showVaccines(jsonArray);
                }
            }
        } catch (Exception e) {
            reserveActivity.vaccineLayout.setVisibility(View.GONE);
            reserveActivity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onFailure(HttpException e, String s) {
        // A transport failure is handled like a null body.
        reserveActivity.vaccineLayout.setVisibility(View.GONE);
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
