package com.solraren.babyplan.ui.vaccinationrecord;

import android.os.Handler;
import android.os.Message;

/**
 * message.what is the index of the baby to show.
 */
class BabySwitchHandler extends Handler {
	final VaccineRecordMainActivity activity;

	BabySwitchHandler(VaccineRecordMainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		// The index is stored first so later refreshes use the same baby.
		activity.selectedBabyIndex = message.what;
		// The previous baby's rows go first: a reply with no rows leaves the list as it is.
		activity.sendMyBroadcast("action.VaccineRecordActivity");
		activity.fetchRecords(
				(String) activity.application.getBabyNums().get(
						activity.selectedBabyIndex), activity.areaId);
	}
}
