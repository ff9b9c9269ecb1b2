/*
 * Receives a baby index in msg.what from WeightBabyFaceClickListener, stores it as selectedIndex,
 * and requests that baby's weight records; the index is set first because the response callback
 * reads it.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.os.Handler;
import android.os.Message;

// 切换宝宝
	class BabySwitchHandler extends Handler {
		final WeightLineActivity activity;
		BabySwitchHandler(final WeightLineActivity weightLineActivity) {
			activity = weightLineActivity;
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 宝宝索引
			int index = msg.what;
			activity.selectedIndex = index;
			activity.requestWeightRecords(activity.application.getUserId_2(), activity.application.getBabyNums()
					.get(activity.selectedIndex));
		}
	}
