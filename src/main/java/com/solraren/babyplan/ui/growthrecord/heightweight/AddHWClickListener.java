/*
 * Opens NewAddHWActivity for the baby selected in NewHWMainActivity, passing its index as
 * "babyindex" and expecting a result back under request code 205.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.content.Intent;
import android.view.View;

// 打开新增纪录界面
	class AddHWClickListener implements View.OnClickListener {

		final NewHWMainActivity activity;
		AddHWClickListener(final NewHWMainActivity newHWMainActivity) {
			activity = newHWMainActivity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity, NewAddHWActivity.class);
			intent.putExtra("babyindex", activity.selectedBaby);
			activity.startActivityForResult(intent, 205);
		}
	}
