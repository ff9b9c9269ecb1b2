/*
 * Runs as a background thread, started by its own constructor, that turns a JSON record array into
 * two parallel arrays on the line-chart activity. heights gets each record's age in months since
 * birthDate, and weights gets the record's "h" value. It then signals heightHandler with 1 on
 * success or with 0 on any exception.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solraren.babyplan.utils.common.AppUtils;

class HeightDataLoader extends Thread {
    JSONArray array;
    String birthDate;
    /**
     * Both birthDate and each record's t field must parse in this pattern, or the run ends with
     * message 0.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    final HeightLineActivity activity;

    public HeightDataLoader(HeightLineActivity activity, JSONArray array, String str) {
        this.activity = activity;
        this.array = array;
        this.birthDate = str;
        start();
    }

    public void run() {
        try {
            int length = this.array.length();
            this.activity.heights = new double[length];
            this.activity.weights = new double[length];
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = (JSONObject) this.array.get(i);
                double daysBetween = (double) AppUtils.daysBetween(this.dateFormat.parse(this.birthDate), this.dateFormat.parse(jsonObject.optString("t")));
                double parseFloat = Double.parseDouble(jsonObject.optString("h"));
                // Age in months is the day count divided by 30, so a record 45 days after birth
                // gives 1.5.
                this.activity.heights[i] = daysBetween / ((double) 30.0f);
                this.activity.weights[i] = parseFloat;
            }
            this.activity.heightHandler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            this.activity.heightHandler.sendEmptyMessage(0);
        }
    }
}
