/*
 * Reacts to a tap in the time-slot list shown by BabyPopupWindow by copying the chosen slot onto
 * the reserve activity and closing the popup.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.view.View;
import android.widget.AdapterView;

import com.solraren.babyplan.utils.common.AppConfig;

class BabyItemClickListener implements AdapterView.OnItemClickListener {

    final BabyPopupWindow babyPopup;

    BabyItemClickListener(final BabyPopupWindow popup) {
        this.babyPopup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same position indexes two parallel AppConfig arrays: the label goes to the screen
        // and the code goes into selectedTime.
        babyPopup.reserveActivity.timeView.setText(AppConfig.appointmentTimeSlots[position]);
        babyPopup.reserveActivity.selectedTime = AppConfig.appointmentTimeCodes[position];

        babyPopup.dismiss();
    }

}
