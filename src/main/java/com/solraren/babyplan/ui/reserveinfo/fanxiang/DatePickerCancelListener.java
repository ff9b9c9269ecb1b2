/*
 * Closes the DatePickerActivity without setting a result, so the starting activity sees
 * RESULT_CANCELED and gets no date.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.view.View;

class DatePickerCancelListener implements View.OnClickListener {

    final DatePickerActivity datePickerActivity;

    DatePickerCancelListener(final DatePickerActivity activity) {
        this.datePickerActivity = activity;
    }

    @Override
    public void onClick(View view) {
        datePickerActivity.finish();
    }

}
