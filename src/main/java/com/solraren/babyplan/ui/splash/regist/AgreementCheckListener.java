/*
 * Copies the agreement checkbox state into the area fragment's agreed flag, which
 * AreaNextClickListener reads before it lets the first registration step advance.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
	final RegistAreaFragment fragment;

	AgreementCheckListener(RegistAreaFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked)
			fragment.agreed = true;
		else
			fragment.agreed = false;
	}
}
