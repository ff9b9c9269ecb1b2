/*
 * Closes the MessageDialog supplied at construction when its view is clicked, acting the same as
 * LoginDialogCloseListener.
 */
package com.solraren.babyplan.ui.splash;

import android.view.View;

import com.solraren.babyplan.utils.dialog.MessageDialog;

class LoginDialogDismissListener implements View.OnClickListener {

	final LoginActivity activity;
	private final MessageDialog dialog;

	LoginDialogDismissListener(LoginActivity loginActivity, MessageDialog loginDialog) {
		activity = loginActivity;
		this.dialog = loginDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
