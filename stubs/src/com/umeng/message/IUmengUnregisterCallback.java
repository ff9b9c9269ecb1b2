/*
 * Stand-in for the Umeng push callback told when push has been switched off.
 */
package com.umeng.message;

public interface IUmengUnregisterCallback {

	void onUnregistered(String registrationId);
}
