/*
 * Starts DatePickerActivity for a result with request code 1. On confirm, that activity returns
 * result code 1 and the chosen date under "selectDate".
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.content.Intent;
import android.view.View;

class OpenDatePickerListener implements View.OnClickListener {

    final FanxiangReserveActivity reserveActivity;

    OpenDatePickerListener(final FanxiangReserveActivity activity) {
        this.reserveActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(reserveActivity, DatePickerActivity.class);
        reserveActivity.startActivityForResult(intent, 1);
    }

}
