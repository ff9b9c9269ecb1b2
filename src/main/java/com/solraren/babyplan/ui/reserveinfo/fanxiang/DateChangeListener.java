/*
 * Checks each date the user picks in the date picker against today and updates the owning
 * DatePickerActivity's selectedDate and tip text to match.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.widget.DatePicker;

import com.solraren.babyplan.utils.common.AppUtils;

/**
* 日期变换事件处理器
* 
*/
class DateChangeListener implements DatePicker.OnDateChangedListener {

	final DatePickerActivity activity ;
	
	DateChangeListener(DatePickerActivity activity){
		this.activity = activity ;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		try {
			// Month is zero-based in the callback, so one is added; the date is built without zero
			// padding, and the lenient numeric parse of yyyy-MM-dd still reads it.
			String todayString = year + "-" + (monthOfYear + 1) + "-"
					+ dayOfMonth; // 日期字符串
			int interval = AppUtils.daysBetween(activity.dateFormat.parse(AppUtils
					.formatCurrentDate("yyyy-MM-dd")), activity.dateFormat
					.parse(todayString));
			// Only intervals 0 to 6 are accepted: today gives 0, six days ahead gives 6, seven
			// days ahead gives 7 and is rejected.
			if (interval < 0) {
				// A rejected pick clears selectedDate, so the activity holds no valid date until
				// the user picks an allowed one.
				activity.selectedDate = "";
				activity.dateTipView.setText("不能选择过去的日期");				
			} else if (interval >= 7) {
				activity.selectedDate = "";
				activity.dateTipView.setText("预约日期不能超过7天");
			} else {
				activity.selectedDate = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
				activity.dateTipView.setText("您选择的日期是："+year+"年"+(monthOfYear+1)+"月"+dayOfMonth+"日");
			}
		} catch (Exception e) {
			// If parsing fails, selectedDate and the tip keep their previous values.
			e.printStackTrace();
		}
	}
}
