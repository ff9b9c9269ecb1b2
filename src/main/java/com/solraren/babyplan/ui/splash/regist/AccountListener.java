/*
 * Callback that takes an account and password pair; AccountBridge forwards both to the phone
 * fragment's setMobileArea.
 */
package com.solraren.babyplan.ui.splash.regist;

public interface AccountListener{
	public void submitAccount(String account,String pwd);
}
