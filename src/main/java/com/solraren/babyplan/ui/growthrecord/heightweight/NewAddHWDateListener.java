/*
 * Stores a picked date in two forms: a year-month-day string in the activity's dateFormat field
 * for submission, and a year年month月day日 label in the given text view.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

class NewAddHWDateListener implements DatePickerDialog.OnDateSetListener {
    final NewAddHWActivity activity;
    private final TextView dateView;

    NewAddHWDateListener(NewAddHWActivity newAddHWActivity, TextView textView) {
        this.activity = newAddHWActivity;
        this.dateView = textView;
    }

    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        // The picker's month is zero-based, so March arrives as 2 and is stored as 3.
        this.activity.dateFormat = new StringBuilder(String.valueOf(i)).append("-").append(i2 + 1).append("-").append(i3).toString();
        this.dateView.setText(new StringBuilder(String.valueOf(i)).append("年").append(i2 + 1).append("月").append(i3).append("日").toString());
    }
}
