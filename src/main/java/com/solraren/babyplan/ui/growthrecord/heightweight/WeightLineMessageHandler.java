/*
 * Finishes a weight chart load on WeightLineActivity. A message with what 0 only dismisses the
 * loading dialog. A message with what 1 draws yValues against the ages in xValues, using the boy
 * or girl weight percentiles, and then dismisses the dialog.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.common.AppConfig;

class WeightLineMessageHandler extends Handler {

		final WeightLineActivity activity;
		WeightLineMessageHandler(final WeightLineActivity weightLineActivity) {
			activity = weightLineActivity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				activity.loadingDialog.dismiss();
			} else if (msg.what == 1) {
				String sex = activity.application.getBabySexs()
						.get(activity.selectedIndex).trim();
				// A trimmed sex value other than "男" or "女" skips drawing, but the dialog is still
				// closed.
				if (sex.equals("男")) {
					activity.setupChart(AppConfig.boyWeightPercentiles,
							activity.xValues, activity.yValues);
				} else if (sex.equals("女")) {
					activity.setupChart(AppConfig.girlWeightPercentiles,
							activity.xValues, activity.yValues);
				}
				activity.loadingDialog.dismiss();
			}
		}
	}
