/*
 * Message contents are ignored: any message arriving on this handler dismisses the activity's
 * webHelper loading prompt.
 */
package com.solraren.babyplan.ui.findhospital;

import android.os.Handler;
import android.os.Message;

// 关闭网页加载提示框
class DismissHandler extends Handler {

	final HosPathActivity activity;

	DismissHandler(HosPathActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.webHelper.dismiss();
	}
}
