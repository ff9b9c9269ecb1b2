/*
 * Binds an AlphanumericTextWatcher to an EditText in RegistPwdFragment; all three text callbacks
 * only delegate to the parent, so the filtering behaviour is entirely the parent's.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.text.Editable;
import android.widget.EditText;

import com.solraren.babyplan.ui.splash.AlphanumericTextWatcher;

class InputTextWatcher extends AlphanumericTextWatcher {

	final RegistPwdFragment host;

	/**
	 * The EditText goes to the parent, which does the watching; host is only stored.
	 */
	InputTextWatcher(RegistPwdFragment host,EditText editText) {
		super(editText);
		this.host=host;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		super.afterTextChanged(arg0);
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		super.beforeTextChanged(arg0, arg1, arg2, arg3);
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		super.onTextChanged(arg0, arg1, arg2, arg3);
	}
}
