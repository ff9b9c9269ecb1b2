/*
 * Passes the four registration values from the phone step to the activity's pwdFragment through
 * setRegisterInfo, unchanged and in the same order.
 */
package com.solraren.babyplan.ui.splash.regist;

class AccountInfoBridge implements AccountInfoListener{

	final RegistAccountActivity activity;
	
	AccountInfoBridge(RegistAccountActivity activity){
		this.activity=activity;
	}
	@Override
	public void submitAccountInfo(String mobile, String area, String areaId,
			String code) {
		activity.pwdFragment.setRegisterInfo(mobile, area, areaId, code);
	}
	
}
