/*
 * Runs as a background thread, started by its own constructor, that converts a JSON record array
 * into parallel chart arrays on the weight line screen. xValues gets each record's age in months
 * since birthDate, and yValues gets its "w" value. It signals dataHandler with 1 when done, or
 * with 0 on any exception, such as a date that does not parse.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solraren.babyplan.utils.common.AppUtils;

class WeightDataLoader extends Thread {
    JSONArray array;
    String birthDate;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    final WeightLineActivity activity;

    public WeightDataLoader(WeightLineActivity activity, JSONArray array, String str) {
        this.activity = activity;
        this.array = array;
        this.birthDate = str;
        start();
    }

    public void run() {
        try {
            int length = this.array.length();
            this.activity.xValues = new double[length];
            this.activity.yValues = new double[length];
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = (JSONObject) this.array.get(i);
                double daysBetween = (double) AppUtils.daysBetween(this.dateFormat.parse(this.birthDate), this.dateFormat.parse(jsonObject.optString("t")));
                double parseFloat = Double.parseDouble(jsonObject.optString("w"));
                // Age uses 30-day months, so a record 60 days after birth gives 2.0.
                this.activity.xValues[i] = daysBetween / 30.0;
                this.activity.yValues[i] = parseFloat;
            }
            this.activity.dataHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.dataHandler.sendEmptyMessage(0);
        }
    }
}
