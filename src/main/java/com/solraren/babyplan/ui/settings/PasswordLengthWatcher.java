/*
 * Tracks whether the password being typed on ChangePassActivity has an allowed length. After every
 * edit it sets the activity's passwordValid flag, while keeping the alphanumeric superclass
 * behaviour on every callback.
 */
package com.solraren.babyplan.ui.settings;

import android.text.Editable;
import android.widget.EditText;

import com.solraren.babyplan.ui.splash.AlphanumericTextWatcher;

class PasswordLengthWatcher extends AlphanumericTextWatcher {
	
	
	
	PasswordLengthWatcher(ChangePassActivity changePassActivity,EditText editText ) {//传递上下文
		super(editText);
			this.activity = changePassActivity;
	}

	final ChangePassActivity activity;
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
		super.beforeTextChanged(s, start, count, after);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);

	}
	

	@Override
	public void afterTextChanged(Editable s) {
		// The superclass handles the edit first, so the length below is that of the text as it
		// stands afterwards.
		super.afterTextChanged(s);

		int len = s.length();

	 // The bounds are inclusive: 5 characters give false, 6 and 16 give true, and 17 gives false.
	 if(len>=6 && len<=16){
		 activity.passwordValid = true;
	  }else{
	   activity.passwordValid = false;
	}}
}
