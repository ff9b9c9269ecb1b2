/*
 * Confirms the picked date. A blank selection triggers an alert toast and keeps the picker open;
 * otherwise the date is returned to the caller.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.content.Intent;
import android.view.View;

import com.solraren.babyplan.utils.plug.toast.ToastType;

class DatePickerConfirmListener implements View.OnClickListener {

    final DatePickerActivity datePickerActivity;

    DatePickerConfirmListener(final DatePickerActivity activity) {
        this.datePickerActivity = activity;
    }

    @Override
    public void onClick(View view) {

        if (datePickerActivity.selectedDate.trim().equals("")) {//检测当前是否有日期选择成功

            datePickerActivity.showToast("请选择正确的日期", ToastType.ALERT);

        } else {
            Intent intent = new Intent();
            intent.putExtra("selectDate", datePickerActivity.selectedDate);
            // Returns result code 1 with the extra "selectDate"; OpenDatePickerListener starts
            // this activity with request code 1.
            datePickerActivity.setResult(1, intent);
            datePickerActivity.finish();
        }

    }

}
