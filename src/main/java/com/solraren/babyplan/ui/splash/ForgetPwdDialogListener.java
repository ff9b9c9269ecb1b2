/*
 * Dialog button listener for ForgetPwdActivity that closes the dialog on any button press,
 * whatever the which value.
 */
package com.solraren.babyplan.ui.splash;

import android.content.DialogInterface;

class ForgetPwdDialogListener implements DialogInterface.OnClickListener {

	final ForgetPwdActivity activity;

	ForgetPwdDialogListener(ForgetPwdActivity forgetPwdActivity) {
		activity = forgetPwdActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
