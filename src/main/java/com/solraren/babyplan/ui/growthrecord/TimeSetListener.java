/*
 * Second step of the date pick. It appends the chosen time to the shared buffer, then sets the
 * write screen's timeText, timeStamp and date label through the parent DateSetListener's activity.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Locale;

import com.solraren.babyplan.utils.common.AppUtils;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final DateSetListener parent;
	private final StringBuffer timeBuffer;
	private final StringBuffer dateBuffer;

    TimeSetListener(DateSetListener dateSetListener, StringBuffer timeBuffer, StringBuffer dateBuffer) {
		this.parent = dateSetListener;
		this.timeBuffer = timeBuffer;
		this.dateBuffer = dateBuffer;
	}

	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        if (timeBuffer.toString().isEmpty()) {
            // Padded to two digits, e.g. 9:05 gives "09:05". The empty check stops a repeated
            // callback from appending twice.
            timeBuffer.append(String.format(Locale.US, "%02d:%02d", hourOfDay, minute));
        }
        parent.activity.time.setToNow();
        // Seconds come from the current clock, unpadded, e.g. "2015/3/7 " + "09:05" + ":7".
        // timeStamp is then rebuilt from this same text, so the two agree.
        parent.activity.timeText = dateBuffer.toString() + timeBuffer.toString() + ":" + parent.activity.time.second;
        parent.activity.timeStamp = AppUtils.formatTimestamp(parent.activity.timeText, "yyyyMMddHHmmss");
        parent.activity.writeTimeText.setText(dateBuffer.toString() + timeBuffer.toString());

	}

}
