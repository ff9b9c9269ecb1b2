/*
 * Opens the hospital popup on click. HospitalPopupWindow shows itself from its constructor,
 * anchored to fanxiangLayout, so the new instance is not stored.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.view.View;

class OpenHospitalPopupListener implements View.OnClickListener {

    final FanxiangReserveActivity reserveActivity;

    OpenHospitalPopupListener(final FanxiangReserveActivity activity) {
        this.reserveActivity = activity;
    }

    @Override
    public void onClick(View view) {
        new HospitalPopupWindow(reserveActivity, reserveActivity, reserveActivity.fanxiangLayout);
    }

}
