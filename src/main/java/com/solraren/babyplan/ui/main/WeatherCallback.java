/*
 * Shows the temperature and weather icon from a weather reply. The JSON is cut out of the
 * surrounding markup. Its "weatherinfo" supplies temp1 and temp2 for the text, and img1 names the
 * icon, which is loaded from the assets' weather folder. A null or empty body, or any exception,
 * clears the temperature text and leaves the icon as it was.
 */
package com.solraren.babyplan.ui.main;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONObject;

import java.io.InputStream;

class WeatherCallback
        extends RequestCallBack {

    final MainActivity activity;

    WeatherCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onStart() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public void onSuccess(ResponseInfo responseInfo) {
        try {
            String resStr = (String) responseInfo.result;

            if (null == resStr) {
                activity.temperatureText.setText("");
            } else if (resStr.equals("")) {
                activity.temperatureText.setText("");
            } else {

                // 筛选天气
                String weatherStr = resStr.substring(resStr.indexOf("/\">") + 3, resStr.indexOf("</"));
                JSONObject weatherJson = new JSONObject(weatherStr);
                weatherJson = weatherJson.getJSONObject("weatherinfo");
                String temp1 = weatherJson.optString("temp1");
                String temp2 = weatherJson.optString("temp2");
                String img1 = weatherJson.optString("img1");

                activity.temperatureText.setText(temp1 + "/" + temp2);

                // 获取并显示天气图片
                int start = 1;
                int end = img1.indexOf('.');
                img1 = img1.substring(start, end);

                if (img1.length() < 2) {
                    img1 = "icon_weather_day_0" + img1 + ".png";
                } else {
                    img1 = "icon_weather_day_" + img1 + ".png";
                }

                // 获取图片
                AssetManager am = activity.getAssets();
                InputStream is = am.open("weather/" + img1);
                // The stream is closed in finally even when decoding or setting the image fails.
                try {
                    Bitmap bm = BitmapFactory.decodeStream(is);
                    activity.weatherImage.setImageBitmap(bm);
                } finally {
                    is.close();
                }

            }

        } catch (Exception ex) {
            ex.printStackTrace();
            activity.temperatureText.setText("");
        }

    }

    public void onFailure(HttpException error, String msg) {
    }
}
