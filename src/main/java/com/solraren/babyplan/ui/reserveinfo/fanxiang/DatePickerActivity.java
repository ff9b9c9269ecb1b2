/*
 * Shows a date picker preset to today, with a tip line that shows the current choice. loadData
 * seeds selectedDate with today's date and attaches a DateChangeListener, which then rewrites
 * selectedDate and dateTipView on every change. The confirm and cancel buttons get package
 * listeners. loadData uses the views that init finds, so init must run before it.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 选择日期
 * 
 */
public class DatePickerActivity extends BaseActivity {

	private DatePicker datePicker;
	private Button okButton ;
	private Button cancelButton ;
	/**
	 * Package-private, so DateChangeListener and the button listeners can read and set these three
	 * fields.
	 */
	TextView dateTipView ;
	/**
	 * Shared with DateChangeListener, which parses both today and the picked date with it.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/**
	 * An empty string marks "no valid date chosen"; the listener clears it when it rejects a pick.
	 */
	String selectedDate = "" ;
	
	@Override
	public void init() {
		setContentView(R.layout.activity_datepicker);
		datePicker = (DatePicker) findViewById(R.id.datePicker1);
		dateTipView = (TextView) findViewById(R.id.tv_selectdate);
		okButton = (Button) findViewById(R.id.btn_selectok);
		cancelButton = (Button) findViewById(R.id.btn_selectcancel);
	}

	@Override
	public void loadData() {
		Calendar calendar = Calendar.getInstance();
		int y = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH);
		int d = calendar.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH is zero-based, so a month value of 0 is shown and stored as 1.
		selectedDate = ""+y+"-"+(m+1)+"-"+d ; 
		dateTipView.setText("您选择的日期是："+y+"年"+(m+1)+"月"+d+"日");
		// Passing the listener to init means only changes made after this point are checked; the
		// preset value of today is accepted without a check.
		datePicker.init(y, m, d, new DateChangeListener(this));
		//确定按钮
		okButton.setOnClickListener(new DatePickerConfirmListener(this));
		//取消
		cancelButton.setOnClickListener(new DatePickerCancelListener(this));
	}
}
