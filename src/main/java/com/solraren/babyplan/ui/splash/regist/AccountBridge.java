package com.solraren.babyplan.ui.splash.regist;

/**
 * Forwards the submitted account and password unchanged to the activity's phoneFragment.
 */
class AccountBridge implements AccountListener {

	final RegistAccountActivity activity;

	AccountBridge(RegistAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void submitAccount(String account, String password) {
		activity.phoneFragment.submitAccount(account, password);
	}
}
