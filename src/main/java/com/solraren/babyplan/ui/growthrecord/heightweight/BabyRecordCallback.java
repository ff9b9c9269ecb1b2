/*
 * Handles the weight-record response for WeightLineActivity. The loading dialog opens when the
 * request starts and closes on failure, on any exception, or when there is nothing to plot. A null
 * result or an empty record list draws the chart with a one-point placeholder against the
 * sex-specific weight percentiles. Otherwise the records go to parseRecords, and the dialog is
 * left open on that path.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONArray;

import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;

class BabyRecordCallback extends RequestCallBack {

		final WeightLineActivity activity;

		BabyRecordCallback(final WeightLineActivity weightLineActivity) {
			activity = weightLineActivity;
		}

		@Override
		public void onFailure(HttpException arg0, String arg1) {
			activity.loadingDialog.dismiss();
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
		}

		@Override
		public void onStart() {
			activity.loadingDialog.show();
		}

		@Override
		public void onSuccess(ResponseInfo info) {
			try {
				String result = (String) info.result;
				if (result == null) {
					activity.loadingDialog.dismiss();
					// A new double[1] holds 0.0, so the placeholder is a single point at age 0
					// with weight 0, and the percentile curves still draw around it.
					activity.xValues = new double[1];
					activity.yValues = new double[1];
					String sex = activity.application.getBabySexs()
							.get(activity.selectedIndex).trim();
					// The sex string is trimmed and matched against "男" for the boy table and "女"
					// for the girl table; any other value draws no chart, though the dialog has
					// already been closed.
					if (sex.equals("男")) {
						activity.setupChart(AppConfig.boyWeightPercentiles,
								activity.xValues, activity.yValues);
					} else if (sex.equals("女")) {
						activity.setupChart(AppConfig.girlWeightPercentiles,
								activity.xValues, activity.yValues);
					}
				} else {
					String extractString = AppUtils
							.extractStringValue(result);
					JSONArray weightRecords = AppUtils.parseJsonArrayFromText(
							extractString, "message", "messagelist",
							activity.controller);
					if (weightRecords.length() == 0) {
						activity.loadingDialog.dismiss();
						activity.xValues = new double[1];
						activity.yValues = new double[1];
						String sex = activity.application.getBabySexs()
								.get(activity.selectedIndex).trim();
						if (sex.equals("男")) {
							activity.setupChart(
									AppConfig.boyWeightPercentiles,
									activity.xValues, activity.yValues);
						} else if (sex.equals("女")) {
							activity.setupChart(
									AppConfig.girlWeightPercentiles,
									activity.xValues, activity.yValues);
						}
					} else {
						activity.parseRecords(weightRecords);
					}
				}
			} catch (Exception e) {
				activity.loadingDialog.dismiss();
			}
		}

	}
