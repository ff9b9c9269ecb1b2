/*
 * Opens the time-slot popup on click. BabyPopupWindow shows itself in its constructor, anchored to
 * the activity's fanxiangLayout, so no reference to it is kept.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.view.View;

class OpenBabyPopupListener implements View.OnClickListener {

    final FanxiangReserveActivity reserveActivity;

    OpenBabyPopupListener(final FanxiangReserveActivity activity) {
        this.reserveActivity = activity;
    }

    @Override
    public void onClick(View view) {
        new BabyPopupWindow(reserveActivity, reserveActivity, reserveActivity.fanxiangLayout);

    }

}
