/*
 * Turns a chosen hospital index into shared application values and then posts a controller message
 * naming HospitalInfoActivity. The stored values are the hospital plus the activity's current
 * longitude and latitude.
 */
package com.solraren.babyplan.ui.findhospital;

import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.annotation.controller.ControllerUtils;

class HospitalSelectHandler extends Handler {

	final HospitalMapActivity activity;

	HospitalSelectHandler(HospitalMapActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// msg.what must be a valid index into hospitals, as HospitalDialogClickListener sends it.
		int position = msg.what;
		activity.application.addValue("hospital", activity.hospitals.get(position));
		activity.application.addValue("Longitude",activity.longitude);
		activity.application.addValue("Latitude",activity.latitude);

		// The values are stored before this post, so they are in place under these keys once the
		// message is sent.
		ControllerUtils.getInstance(activity).postActivityMessage(activity.handler,
				activity.getPackageName(),
				HospitalInfoActivity.class.getName(),
				activity.controller);
	}

}
