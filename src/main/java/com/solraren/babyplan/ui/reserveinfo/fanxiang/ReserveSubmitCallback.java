/*
 * Handles the reply to an appointment submission and shows the loading dialog on start. It reads
 * the FF field of the first JSON element. On "200" it opens ReserveSuccessActivity with the
 * booking details and finishes the reserve activity; any other FF text is shown as an alert toast.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.toast.ToastType;

import org.json.JSONArray;
import org.json.JSONObject;

class ReserveSubmitCallback extends RequestCallBack {

    final FanxiangReserveActivity reserveActivity;
    /**
     * Captured at submission and forwarded unchanged to the success page.
     */
    private final String date;
    private final String time;

    ReserveSubmitCallback(final FanxiangReserveActivity activity, String date, String time) {
        super();
        this.reserveActivity = activity;
        this.date = date;
        this.time = time;
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        try {
            JSONArray jsonArray;
            String result = (String) responseInfo.result;
            // These early returns close the dialog themselves because they skip the dismiss at the
            // end.
            if (result == null) {
                reserveActivity.loadingDialog.dismiss();
                return;
            }
            jsonArray = AppUtils.parseJsonArrayFromText(AppUtils.extractStringValue(result), "message", "messagelist", reserveActivity.controller);
            if (jsonArray.length() == 0) {
                reserveActivity.loadingDialog.dismiss();
                return;
            }
            // Only the first array element is read; any extra elements are ignored.
            JSONObject jsonItem = (JSONObject) jsonArray.get(0);

            // FF为"200"时预约成功，否则FF为提示信息
            String ff = jsonItem.optString("FF").trim();
            if (ff.equals("200")) {
                Intent intent = new Intent(reserveActivity, ReserveSuccessActivity.class);//进入预约成功页
                // babyIndex must index both the application's name list and its number list, and
                // hospitalIndex must index the activity's hospitalList. An out-of-range index
                // throws and lands in the catch.
                intent.putExtra("name", (String) reserveActivity.application.getBabyNames().get(reserveActivity.babyIndex));
                intent.putExtra("menzhen", ((ZoneItem) reserveActivity.hospitalList.get(reserveActivity.hospitalIndex)).getZoneName());
                intent.putExtra("date", date);
                intent.putExtra("time", time);
                intent.putExtra("babynum", (String) reserveActivity.application.getBabyNums().get(reserveActivity.babyIndex));
                reserveActivity.startActivity(intent);
                reserveActivity.finish();

            } else {
                reserveActivity.showToast(ff, ToastType.ALERT);
            }
        } catch (Exception e) {
            // An exception is only printed; control then falls through to the dismiss below.
            e.printStackTrace();
        }
        // Reached after success, after an FF message or after an exception, so the dialog closes
        // in each of those cases.
        reserveActivity.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException e, String s) {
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
