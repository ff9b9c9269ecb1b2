/*
 * Opens ZonePopupWindow on click, with the reserve activity as both owner and context and
 * fanxiangLayout as the anchor view.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.view.View;

class OpenZonePopupListener implements View.OnClickListener {

    final FanxiangReserveActivity reserveActivity;

    OpenZonePopupListener(final FanxiangReserveActivity activity) {
        this.reserveActivity = activity;
    }

    @Override
    public void onClick(View view) {
        new ZonePopupWindow(reserveActivity, reserveActivity, reserveActivity.fanxiangLayout);
    }

}
