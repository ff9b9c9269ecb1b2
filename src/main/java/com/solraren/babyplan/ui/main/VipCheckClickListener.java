/*
 * Gates a screen behind VIP status. VIP users open WenxunActivity with the activity's vaccine
 * state and current baby index; others see a toast and are sent to the VIP screen.
 */
package com.solraren.babyplan.ui.main;

import android.content.Intent;
import android.view.View;

import com.solraren.babyplan.ui.main.my.VIPActivity;
import com.solraren.babyplan.ui.reserveinfo.fanxiang.WenxunActivity;
import com.solraren.babyplan.utils.plug.toast.ToastStyle;

class VipCheckClickListener implements View.OnClickListener {
	final MainActivity activity;

	VipCheckClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	public void onClick(View view) {
		if (activity.application.isVip()){
			Intent intent = new Intent(activity,
						WenxunActivity.class);
			// The extras use WenxunActivity's own key constants, so sender and receiver share the
			// same names.
			intent.putExtra(WenxunActivity.EXTRA_DAYS,
					activity.vaccineState);
			intent.putExtra(WenxunActivity.EXTRA_INDEX,
					activity.currentBabyIndex);
			activity.startActivity(intent);
		}else{
			activity.showToast("请先开通VIP服务", ToastStyle.INFO);
			Intent intent = new Intent(activity, VIPActivity.class);
			activity.startActivity(intent);
		}
	}
}
