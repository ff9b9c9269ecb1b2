/*
 * Receiver that empties the activity's record list and redraws the adapter when the refresh action
 * arrives, as BabySwitchHandler sends on each baby switch.
 */
package com.solraren.babyplan.ui.vaccinationrecord;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshBroadcastReceiver extends BroadcastReceiver {
	final VaccineRecordMainActivity activity;

	RefreshBroadcastReceiver(VaccineRecordMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("action.VaccineRecordActivity")) {
			if (activity.records != null && activity.records != null
					&& activity.recordAdapter != null) {
				// Clearing the shared list and then notifying keeps the ListView in step with it.
				activity.records.clear();
				activity.recordAdapter.notifyDataSetChanged();
			}
		}
	}
}
