/*
 * Finishes a height chart load on NewHWMainActivity. A message with what 0 only dismisses the
 * loading dialog. A message with what 1 draws heightData against the ages in weightData, using the
 * boy or girl height percentiles, and then dismisses the dialog.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.common.AppConfig;

class NewHWMainMessageHandler extends Handler {
		final NewHWMainActivity activity;
		NewHWMainMessageHandler(final NewHWMainActivity newHWMainActivity) {
			activity = newHWMainActivity;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				activity.loadingDialog.dismiss();
			} else if (msg.what == 1) {
				String sex = activity.application.getBabySexs()
						.get(activity.selectedBaby).trim();
				// A trimmed sex value other than "男" or "女" draws nothing, but the dialog is still
				// closed.
				if (sex.equals("男")) {
					activity.drawChart(
							AppConfig.boyHeightPercentiles,
							activity.weightData, activity.heightData);
				}
				else if (sex.equals("女")) {
					activity.drawChart(
							AppConfig.girlHeightPercentiles,
							activity.weightData, activity.heightData);
				}
				activity.loadingDialog.dismiss();
			}
		}
	}
