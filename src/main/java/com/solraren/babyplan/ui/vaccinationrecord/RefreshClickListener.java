/*
 * Refresh tap handler that re-fetches records for the currently selected baby and the stored area
 * id, without clearing the list first.
 */
package com.solraren.babyplan.ui.vaccinationrecord;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final VaccineRecordMainActivity activity;

	RefreshClickListener(VaccineRecordMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.fetchRecords(
				(String) activity.application.getBabyNums().get(
						activity.selectedBabyIndex), activity.areaId);
	}
}
