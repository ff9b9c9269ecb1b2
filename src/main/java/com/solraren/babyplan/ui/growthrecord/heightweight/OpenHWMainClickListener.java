/*
 * Opens HWMainActivity from NewHWMainActivity with no extras and without waiting for a result.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.content.Intent;
import android.view.View;

// 打开成长记录主界面
	class OpenHWMainClickListener implements View.OnClickListener {

		final NewHWMainActivity activity;
		OpenHWMainClickListener(final NewHWMainActivity newHWMainActivity) {
			activity = newHWMainActivity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, HWMainActivity.class);
			activity.startActivity(intent);
		}
	}
