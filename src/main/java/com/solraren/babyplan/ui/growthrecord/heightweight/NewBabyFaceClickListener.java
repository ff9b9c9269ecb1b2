/*
 * Redraws the row of baby items in NewHWMainActivity after a tap. The tapped position gets the
 * pressed layout, every other item gets the released one, and the tapped index is sent to
 * dataHandler as msg.what.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.view.LayoutInflater;
import android.view.View;

import com.solraren.babyplan.R;

class NewBabyFaceClickListener implements View.OnClickListener {
		private final int position;
		private final LayoutInflater inflater;
		final NewHWMainActivity activity;
		NewBabyFaceClickListener(final NewHWMainActivity newHWMainActivity, final int pos, final LayoutInflater layoutInflater) {
			activity = newHWMainActivity;
			position = pos;
			inflater = layoutInflater;
		}

		@Override
		public void onClick(View v) {
			// Each item is removed and re-added at the same index, which keeps the row order; the
			// layout must hold one child for each baby name.
			for (int i = 0; i < activity.application.getBabyNames().size(); i++) {
				if (i == position) {
					activity.babyListLayout.removeViewAt(position);
					View targetView = activity.createBabyItem(inflater, position,
							R.layout.item_main_baby_pressed);
					activity.babyListLayout.addView(targetView, position);
					activity.dataHandler.sendEmptyMessage(position);
				} else {
					activity.babyListLayout.removeViewAt(i);
					View targetView = activity.createBabyItem(inflater, i,
							R.layout.item_main_baby_released);
					activity.babyListLayout.addView(targetView, i);
				}
			}
		}
	}
