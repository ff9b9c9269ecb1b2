/*
 * Opens FalvActivity from the first registration step so the user can read the terms before
 * ticking the agreement box.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.content.Intent;
import android.view.View;

class OpenLegalClickListener implements View.OnClickListener {
	final RegistAreaFragment fragment;

	OpenLegalClickListener(RegistAreaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.activity,
				FalvActivity.class);
		fragment.activity.startActivity(intent);
	}
}
