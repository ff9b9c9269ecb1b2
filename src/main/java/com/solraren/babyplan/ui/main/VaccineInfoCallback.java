/*
 * Drives the next-vaccination countdown from a vaccine-days reply. onStart shows the "正在获取中..."
 * hint in place of the digits, and a null, empty or list-less reply keeps that hint and hides
 * nextTimeText. Otherwise the first list item's "info" is read: "-1" changes nothing, "无应种疫苗" is
 * shown as text, and a number becomes reserveDays. That number is split into up to three digits
 * and either triggers a reservation request or shows the stored banner. Any exception is printed
 * and leaves the views as they were.
 */
package com.solraren.babyplan.ui.main;

import android.view.View;

import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

class VaccineInfoCallback
        extends RequestCallBack {

    final MainActivity activity;

    VaccineInfoCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.nextDaysLayout.setVisibility(View.GONE);
        activity.nextDaysHintText.setVisibility(View.VISIBLE);
        activity.nextDaysHintText.setText("正在获取中...");
        activity.nextTimeText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        try {
            String resStr = (String) responseInfo.result;
            JSONArray jsonArray;

            if (null == resStr) {
                activity.nextDaysLayout.setVisibility(View.GONE);
                activity.nextDaysHintText.setVisibility(View.VISIBLE);
                activity.nextDaysHintText.setText("正在获取中...");
                activity.nextTimeText.setVisibility(View.GONE);
            } else if (resStr.equals("")) {
                activity.nextDaysLayout.setVisibility(View.GONE);
                activity.nextDaysHintText.setVisibility(View.VISIBLE);
                activity.nextDaysHintText.setText("正在获取中...");
                activity.nextTimeText.setVisibility(View.GONE);
            } else {

                // 筛选天数
                resStr = AppUtils.extractStringValue(resStr);
                jsonArray = AppUtils.parseJsonArrayFromText(resStr, "message", "messagelist", activity.controller);

                // An empty list is handled like an empty reply: the hint is shown, and the digits
                // and the next-time text are hidden.
                if (0 == jsonArray.length()) {

                    activity.nextDaysLayout.setVisibility(View.GONE);
                    activity.nextDaysHintText.setVisibility(View.VISIBLE);
                    activity.nextDaysHintText.setText("正在获取中...");
                    activity.nextTimeText.setVisibility(View.GONE);

                } else {

                    JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                    String lastDate = jsonObject.optString("info");

                    // 第二项带有上次接种时间
                    if (jsonArray.length() > 1) {
                        jsonObject = (JSONObject) jsonArray.get(1);
                        activity.reserveDate = jsonObject.optString("lastvatime");
                    }

                    // 返回-1时不做处理
                    if (lastDate.trim().equals("-1")) {
                    }

                    // 如果没有应该接种的疫苗
                    // 隐藏大数字,只显示提示文字
                    else if (lastDate.trim().equals("无应种疫苗")) {
                        activity.nextDaysLayout.setVisibility(View.GONE);
                        activity.nextDaysHintText.setVisibility(View.VISIBLE);
                        activity.nextDaysHintText.setText("无应种疫苗");
                        activity.nextTimeText.setVisibility(View.GONE);
                    }

                    // 有下次接种疫苗的距离天数
                    else {

                        // The length of the trimmed text decides how many digits to fill. parseInt
                        // throws on any other non-numeric text, and the catch swallows it, leaving
                        // reserveDays unchanged.
                        int dayWeight = lastDate.trim().length();
                        activity.reserveDays = Integer.parseInt(lastDate.trim());

                        String babyNuN = activity.application.getBabyNums().get(activity.currentBabyIndex);

                        // If the current baby has no reservation yet, one is requested with the
                        // day text; otherwise the cached reservation is shown as a banner.
                        if (activity.reserveInfos[activity.currentBabyIndex] == null) {
                            activity.requestVaccineDays(babyNuN, activity.application.getAreaId(), lastDate);
                        }
                        else {
                            activity.showReserveBanner(activity.currentBabyIndex);
                        }

                        // Digits are always passed as hundreds, tens and units. For example, "7"
                        // gives (0,0,7), "42" gives (0,4,2) and "135" gives (1,3,5). A value of
                        // four or more characters, such as "1200", sets reserveDays but leaves the
                        // digits unchanged.
                        if (dayWeight == 1) {
                            activity.showDayDigits(0, 0, activity.reserveDays);
                        } else if (dayWeight == 2) {
                            activity.showDayDigits(0, activity.reserveDays / 10, activity.reserveDays % 10);
                        } else if (dayWeight == 3) {
                            activity.showDayDigits(activity.reserveDays / 100, (activity.reserveDays % 100) / 10,
                                    (activity.reserveDays % 100) % 10);
                        }
                    }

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
