/*
 * Redraws the baby avatar row of WeightLineActivity after a tap, then asks babySwitchHandler to
 * load the tapped baby's weight chart.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.view.LayoutInflater;
import android.view.View;

import com.solraren.babyplan.R;

class WeightBabyFaceClickListener implements View.OnClickListener {
		private final int position;
		private final LayoutInflater inflater;
		final WeightLineActivity activity;

		WeightBabyFaceClickListener(final WeightLineActivity weightLineActivity, final int pos,final LayoutInflater layoutInflater) {
			activity = weightLineActivity;
			position = pos;
			inflater = layoutInflater;
		}

		@Override
		public void onClick(View v) {
			// Each view is rebuilt by createBabyFaceView, which gives it a fresh listener for its
			// index, and is re-added at the same position. For example, with three babies and
			// position 1, items 0 and 2 get the released layout, item 1 gets the pressed layout,
			// and message 1 goes to babySwitchHandler.
			for (int i = 0; i < activity.application.getBabyNames().size(); i++) {
				if (i == position) {
					activity.babyFaceLayout.removeViewAt(position);
					View targetView = activity.createBabyFaceView(inflater, position,
							R.layout.item_main_baby_pressed);
					activity.babyFaceLayout.addView(targetView, position);
					activity.babySwitchHandler.sendEmptyMessage(position);
				} else {
					activity.babyFaceLayout.removeViewAt(i);
					View targetView = activity.createBabyFaceView(inflater, i,
							R.layout.item_main_baby_released);
					activity.babyFaceLayout.addView(targetView, i);
				}
			}
		}
	}
