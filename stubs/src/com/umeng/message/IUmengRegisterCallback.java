/*
 * Stand-in for the Umeng push callback told when push registration has finished.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

	/** registrationId is null when no id was given. */
	void onRegistered(String registrationId);
}
