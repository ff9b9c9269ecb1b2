/*
 * Converts weight records into two arrays on NewHWMainActivity on a background thread: ages in
 * months go into weightData and weights into heightData. It then sends chartHandler 1 on success,
 * or 0 on any exception. The constructor starts the thread itself once its fields are set.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

import com.solraren.babyplan.utils.common.AppUtils;

class WeightParseThread extends Thread {
		final NewHWMainActivity activity;
		JSONArray records;
		String birthDate;
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
		public WeightParseThread(final NewHWMainActivity newHWMainActivity, 
				final JSONArray jsonArray, final String bDate){
			activity = newHWMainActivity;
			records = jsonArray;
			birthDate = bDate;
			start();
		}
		@Override
		public void run() {
			try {
				// 数据个数(有效)
				int size = records.length();
				// 记录对应的年龄(月)
				activity.weightData = new double[size];
				// 体重
				activity.heightData = new double[size];
				// Each record needs "w" and "t"; a missing "w" yields an empty string that
				// Double.parseDouble rejects, so the whole batch ends with message 0.
				for (int i = 0; i < size; i++) {
					// 数据
					JSONObject record = (JSONObject) records.get(i);
					// 体重
					String weight = record.optString("w");
					// 宝宝记录日期
					String date = record.optString("t");
					// 记录对应年龄(天)
					double age = AppUtils.daysBetween(dateFormat
							.parse(birthDate), dateFormat.parse(date));
					// Parsed at double precision so the decimal value is kept as given.
					double h = Double.parseDouble(weight);
					// 天—>月
					activity.weightData[i] = age / 30;
					// 体重
					activity.heightData[i] = h;
				}
				activity.chartHandler.sendEmptyMessage(1);
			} catch (Exception e) {
				e.printStackTrace();
				activity.chartHandler.sendEmptyMessage(0);
			}
		}
	}
