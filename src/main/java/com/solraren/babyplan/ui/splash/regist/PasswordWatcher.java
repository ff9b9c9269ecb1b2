/*
 * Keeps the base alphanumeric filtering on the password field and, after each edit, sets the
 * password step's pwdValid flag.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.text.Editable;
import android.widget.EditText;

import com.solraren.babyplan.ui.splash.AlphanumericTextWatcher;

class PasswordWatcher extends AlphanumericTextWatcher{
	final RegistPwdFragment fragment;

	PasswordWatcher(RegistPwdFragment fragment, EditText pwdInput) {
		super(pwdInput);
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
		// Valid means 6 to 16 characters inclusive: a length of 5 gives false, 6 and 16 give true,
		// and 17 gives false.
		int len = s.length();
		if(len >= 6 && len <=16)
			fragment.pwdValid = true;
		else
			fragment.pwdValid = false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		super.beforeTextChanged(s, start, count, after);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
	}
}
