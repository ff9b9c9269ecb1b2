package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.graphics.Color;
import android.view.View;

import com.solraren.babyplan.R;

class HeightTabClickListener implements View.OnClickListener {
		final NewHWMainActivity activity;
		HeightTabClickListener(final NewHWMainActivity newHWMainActivity) {
			activity = newHWMainActivity;
		}
		
		@Override
		public void onClick(View v) {
			// 高亮选项卡
			activity.resetTabs();
			// The right tab is styled after resetTabs, so its pressed look is the last one
			// applied.
			activity.rightTab.setTextColor(Color.WHITE);
			activity.rightTab
					.setBackgroundResource(R.drawable.roundrect_hwright_pressed);
			// chartType 1 goes with the height label and the height request below, so keep all
			// three in step.
			activity.chartType = 1;
			activity.yAxisLabel.setText("身高(cm)");
			activity.requestHeightData(activity.application.getUserId_2(),
					activity.application.getBabyNums().get(activity.selectedBaby));
		}
	}
