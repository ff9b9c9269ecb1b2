package com.solraren.babyplan.ui.splash.regist;

/**
 * Forwards the submitted area name and area code unchanged to the activity's phoneFragment.
 */
class AccountBridge implements AccountListener {

	final RegistAccountActivity activity;

	AccountBridge(RegistAccountActivity activity) {
		this.activity = activity;
	}

	@Override
	public void submitAccount(String account, String password) {
		activity.phoneFragment.setMobileArea(account, password);
	}
}
