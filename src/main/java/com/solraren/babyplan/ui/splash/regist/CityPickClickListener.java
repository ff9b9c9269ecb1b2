/*
 * Opens the city list for a result under request code 2. RegistAreaFragment.onActivityResult
 * matches that code and reads the picked name and code back into the area field.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.content.Intent;
import android.view.View;

import com.solraren.babyplan.ui.settings.CitysListActivity;

class CityPickClickListener implements View.OnClickListener{
	final RegistAreaFragment fragment;

	CityPickClickListener(RegistAreaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(fragment.activity,
				CitysListActivity.class);
		fragment.startActivityForResult(i, 2);
	}
}
