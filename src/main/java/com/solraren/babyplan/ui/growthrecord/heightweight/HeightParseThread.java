/*
 * Converts height records into two arrays on NewHWMainActivity on a background thread: ages in
 * months go into weightData and heights into heightData. It then sends birthHandler 1 on success,
 * or 0 if any record fails. The constructor starts the thread itself once its fields are set.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solraren.babyplan.utils.common.AppUtils;

class HeightParseThread extends Thread {
		final NewHWMainActivity activity;
		JSONArray records;
		String birthDate;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
		public HeightParseThread(final NewHWMainActivity newHWMainActivity, 
				final JSONArray jsonArray, final String bDate){
			activity = newHWMainActivity;
			records = jsonArray;
			birthDate = bDate;
			start();
		}
		@Override
		public void run() {
			try {
				int size = records.length();//data count
				activity.weightData = new double[size];//age(month)
				activity.heightData = new double[size];//body height
				for (int i = 0; i < size; i++) {
					JSONObject record =  (JSONObject) records.get(i);
					String height = record.optString("h");
					String date = record.optString("t");
					// Age is the number of days from birth to the record date divided by 30, so 90
					// days gives 3.0 months; both dates must parse with the yyyy/MM/dd pattern.
					double age = AppUtils.daysBetween(dateFormat
							.parse(birthDate), dateFormat.parse(date));
					// A missing "h" gives an empty string, which Double.parseDouble rejects, so
					// the whole batch ends with message 0.
					double h = Double.parseDouble(height);
					// 月
					activity.weightData[i] = age / 30;
					// 身高
					activity.heightData[i] = h;
				}
				activity.birthHandler.sendEmptyMessage(1);
			} catch (Exception e) {
				e.printStackTrace();
				activity.birthHandler.sendEmptyMessage(0);
			}
		}
	}
