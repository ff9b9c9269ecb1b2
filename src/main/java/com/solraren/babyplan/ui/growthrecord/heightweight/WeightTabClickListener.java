package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.graphics.Color;
import android.view.View;

import com.solraren.babyplan.R;

class WeightTabClickListener implements View.OnClickListener {
		final NewHWMainActivity activity;
		WeightTabClickListener(final NewHWMainActivity newHWMainActivity) {
			activity = newHWMainActivity;
		}
		@Override
		public void onClick(View v) {
			// 高亮选项卡
			activity.resetTabs();
			// The left tab is styled after resetTabs, so its pressed look is the last one
			// applied.
			activity.leftTab.setTextColor(Color.WHITE);
			activity.leftTab
					.setBackgroundResource(R.drawable.roundrect_hwleft_pressed);
			// chartType 0 goes with the weight label and the weight request below, so keep all
			// three in step.
			activity.chartType = 0;
			activity.yAxisLabel.setText("体重(kg)");
			activity.requestWeightData(activity.application.getUserId_2(),
					activity.application.getBabyNums().get(activity.selectedBaby));
		}
	}
