/*
 * Fills the add screen's date text with the picked date as year-month-day plus a trailing space,
 * so a pick of 2015, month 0, day 9 shows "2015-1-9 ".
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class AddHWDateListener implements DatePickerDialog.OnDateSetListener {
    final AddHWActivity activity;

    AddHWDateListener(AddHWActivity addHWActivity) {
        this.activity = addHWActivity;
    }

    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // The picker's month is zero-based, hence the plus one.
        this.activity.addTimeText.setText(new StringBuilder(String.valueOf(i)).append("-").append(i2 + 1).append("-").append(i3).append(" ").toString());
    }
}
