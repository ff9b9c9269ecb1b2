/*
 * Click listener whose every tap calls queryVaccineInfo on the owning
 * VaccinationRecordInfoActivity.
 */
package com.solraren.babyplan.ui.vaccinationrecord;

import android.view.View;

class InfoBackClickListener implements View.OnClickListener {
	final VaccinationRecordInfoActivity activity;

	InfoBackClickListener(VaccinationRecordInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.queryVaccineInfo();
	}
}
