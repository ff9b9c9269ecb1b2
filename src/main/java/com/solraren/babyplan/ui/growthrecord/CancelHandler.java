/*
 * Handler tied to the write-record screen: on any message it shows the "cancelled" toast through
 * that activity's showToast, using the CANCEL style.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.plug.toast.ToastType;

class CancelHandler extends Handler {
    final WriteGrowthRecordActivity activity;
	CancelHandler(WriteGrowthRecordActivity activity) {
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.showToast("取消了",ToastType.CANCEL);
	}

}
