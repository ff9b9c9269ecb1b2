/*
 * Click handler for one baby avatar in the activity's avatar row. On a tap it rebuilds every
 * avatar, giving the tapped one the pressed layout and the rest the released layout. It then hands
 * the tapped index to the activity's switch handler.
 */
package com.solraren.babyplan.ui.vaccinationrecord;

import android.view.LayoutInflater;
import android.view.View;

import com.solraren.babyplan.R;

class BabyFaceClickListener implements View.OnClickListener {
        final VaccineRecordMainActivity activity;
        private final int babyIndex;
        private final LayoutInflater inflater;

        BabyFaceClickListener(VaccineRecordMainActivity activity, int babyIndex,
                LayoutInflater inflater) {
            this.activity = activity;
            this.babyIndex = babyIndex;
            this.inflater = inflater;
        }

        @Override
        public void onClick(View v) {
            // Relies on babyFaceLayout holding one child per baby name, in the same order. With 3
            // babies and a tap on index 1, children 0 and 2 get released views and child 1 gets a
            // pressed one.
            for (int i = 0; i < activity.application.getBabyNames().size(); i++) {
                if (i == babyIndex) {
                    // Removing and re-adding at the same index keeps the row order; each new view
                    // gets its own fresh listener from createBabyView.
                    activity.babyFaceLayout.removeViewAt(babyIndex);
                    View newBabyView = null;
                    newBabyView = activity.createBabyView(inflater, babyIndex, R.layout.item_main_baby_pressed);
                    activity.babyFaceLayout.addView(newBabyView, babyIndex);
                    
                    // The index travels as message.what; BabySwitchHandler stores it as
                    // selectedBabyIndex, clears the list and fetches that baby's records.
                    activity.babySwitchHandler.sendEmptyMessage(babyIndex);
                } else {
                    activity.babyFaceLayout.removeViewAt(i);
                    View newBabyView = null;
                    newBabyView = activity.createBabyView(inflater, i, R.layout.item_main_baby_released);
                    activity.babyFaceLayout.addView(newBabyView, i);
                }
            }
        }

    }
