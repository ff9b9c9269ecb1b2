/*
 * First step of a two-dialog date-then-time pick. The chosen date is written into a buffer shared
 * with TimeSetListener. A 24-hour time dialog then opens, preset to the current clock.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.solraren.babyplan.R;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final WriteGrowthRecordActivity activity;
	private final StringBuffer dateBuffer;
	private final StringBuffer timeBuffer;

	DateSetListener(WriteGrowthRecordActivity activity, StringBuffer dateBuffer, StringBuffer timeBuffer) {
		this.activity = activity;
		this.dateBuffer = dateBuffer;
        this.timeBuffer = timeBuffer;
        }

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Both buffers are new each time the picker opens, so only the first date callback counts;
        // a repeat call finds the buffer filled and opens no second time dialog.
        if (dateBuffer.toString().isEmpty()) {
            // Month is zero-based, hence the +1. Parts stay unpadded and end with a space, e.g. 7
            // March 2015 gives "2015/3/7 ".
            dateBuffer.append(year + "/" + (monthOfYear + 1) + "/" + dayOfMonth + " ");
            Calendar calendar = Calendar.getInstance();
            TimePickerDialog timeDialog = new TimePickerDialog(activity,
                    R.style.AppTheme_Dialog, new TimeSetListener(this, timeBuffer, dateBuffer),
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
            timeDialog.setTitle("请选择时间");
            timeDialog.show();
        }
	}
}
