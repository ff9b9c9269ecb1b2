/*
 * Sends the binding request only when both the account and the area id are set on the activity; if
 * either is null, a busy message is shown instead.
 */
package com.solraren.babyplan.ui.splash;

import android.view.View;

import com.solraren.babyplan.utils.plug.toast.ToastType;

class BindBabyClickListener implements View.OnClickListener {

	final BangDingBabyActivity activity;

	BindBabyClickListener(BangDingBabyActivity bangDingBabyActivity) {
		activity = bangDingBabyActivity;
	}

	@Override
	public void onClick(View v) {

		if (activity.account != null && activity.areaId != null) {
			activity.bindBaby(activity.account, activity.areaId);
		}else {
			String message = "系统繁忙,请稍后";
			activity.showToast(message, ToastType.NORMAL);
		}

	}
}
