/*
 * Rebuilds the whole row of baby face views on the height-weight main screen so that only the
 * tapped position uses the pressed layout. It then posts that position to the activity's handler,
 * which makes it the selected baby and reloads that baby's records.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.view.LayoutInflater;
import android.view.View;

import com.solraren.babyplan.R;

class BabyTabClickListener implements View.OnClickListener {
    final HWMainActivity activity;
    private final LayoutInflater inflater;
    private final int position;

    BabyTabClickListener(HWMainActivity hWMainActivity, int i, LayoutInflater layoutInflater) {
        this.activity = hWMainActivity;
        this.position = i;
        this.inflater = layoutInflater;
    }

    public void onClick(View view) {
        int i = 0;
        // Each index is removed and re-inflated in place, so babyFaceLayout must hold one child
        // per baby name, in the same order as getBabyNames.
        while (i < this.activity.application.getBabyNames().size()) {
            View createBabyView;
            if (i == this.position) {
                this.activity.babyFaceLayout.removeViewAt(this.position);
                createBabyView = this.activity.createBabyView(this.inflater, this.position, R.layout.item_main_baby_pressed);
                this.activity.babyFaceLayout.addView(createBabyView, this.position);
                // The message's what field carries the tapped baby index.
                this.activity.handler.sendEmptyMessage(this.position);
            } else {
                this.activity.babyFaceLayout.removeViewAt(i);
                createBabyView = this.activity.createBabyView(this.inflater, i, R.layout.item_main_baby_released);
                this.activity.babyFaceLayout.addView(createBabyView, i);
            }
            i++;
        }
    }
}
