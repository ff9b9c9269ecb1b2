/*
 * Stand-in for the Umeng push agent. The push service is not rebuilt: the agent keeps its settings
 * in memory, enable() reports a registration that gave no id, and no message ever arrives.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

	private static PushAgent instance;

	private boolean debugMode;
	private boolean enabled;
	private String registrationId;
	private Class<?> pushIntentServiceClass;
	private UmengMessageHandler messageHandler;
	private UmengNotificationClickHandler notificationClickHandler;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	/** Start-up statistics; not rebuilt. */
	public void onAppStart() {
	}

	/** Switches push on. No push server is reached, so registration ends without an id. */
	public void enable(IUmengRegisterCallback callback) {
		enabled = true;
		if (callback != null) {
			callback.onRegistered(registrationId);
		}
	}

	public void setPushIntentServiceClass(Class<?> serviceClass) {
		pushIntentServiceClass = serviceClass;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isRegistered() {
		return registrationId != null;
	}

	public String getRegistrationId() {
		return registrationId;
	}

	/** An alias is registered with the push server, which is not rebuilt, so it never succeeds. */
	public boolean addAlias(String alias, String type) {
		return false;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		notificationClickHandler = handler;
	}
}
