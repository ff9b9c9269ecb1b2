/*
 * Row click handler for the record list. VIP users get the tapped record opened in the detail
 * activity; other users see an alert toast and are sent to VIPActivity.
 */
package com.solraren.babyplan.ui.vaccinationrecord;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solraren.babyplan.annotation.controller.ControllerUtils;
import com.solraren.babyplan.ui.main.my.VIPActivity;
import com.solraren.babyplan.utils.plug.toast.ToastType;

class RecordItemClickListener implements AdapterView.OnItemClickListener {
	final VaccineRecordMainActivity activity;

	RecordItemClickListener(VaccineRecordMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.application.isVip()) {
			// position indexes records directly. The record is stored in the application under the
			// detail activity's key before navigating.
			activity.application.addValue("VaccineRecordInfoActivity",
					activity.records.get(position));
			// Navigation goes through ControllerUtils, using the activity's handler and controller
			// rather than a plain startActivity.
			ControllerUtils.getInstance(activity).postActivityMessage(
					activity.handler,
					activity.getPackageName(),
					VaccinationRecordInfoActivity.class.getName(),
					activity.controller);
		} else {
			activity.showToast("请先开通VIP服务", ToastType.ALERT);
			Intent intent = new Intent(activity, VIPActivity.class);
			activity.startActivity(intent);
		}
	}

}
