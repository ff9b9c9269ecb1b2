/*
 * Stand-in for the Umeng push agent. The push server is not rebuilt: enable() registers this device
 * under a new device token, addAlias() keeps the user's aliases, and a message that a test hands to
 * UmengService reaches the app as the real service hands it on. One agent per app process.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {

	private static PushAgent instance;

	private final Context application;
	private boolean debugMode;
	private boolean enabled;
	private String registrationId;
	/** The aliases this device is known by, by alias type. */
	private final Map<String, String> aliases = new HashMap<String, String>();
	private Class<?> pushIntentServiceClass;
	private UmengMessageHandler messageHandler = new UmengMessageHandler();
	private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

	private PushAgent(Context application) {
		this.application = application;
	}

	public static synchronized PushAgent getInstance(Context context) {
		Context application = context.getApplicationContext();
		if (instance == null || instance.application != application) {
			instance = new PushAgent(application);
		}
		return instance;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	/** Start-up statistics; not rebuilt. */
	public void onAppStart() {
	}

	/** Switches push on; the device is registered under a token made the first time. */
	public void enable(IUmengRegisterCallback callback) {
		enabled = true;
		if (registrationId == null) {
			registrationId = UUID.randomUUID().toString().replace("-", "");
		}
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

	/** Keeps the alias of the given type for this device; only a registered device has aliases. */
	public boolean addAlias(String alias, String type) {
		if (!isRegistered()) {
			return false;
		}
		aliases.put(type, alias);
		return true;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		notificationClickHandler = handler;
	}

	/**
	 * One message (JSON, see com.umeng.message.a.a_2) arriving, or tapped when it was shown by the
	 * message handler. It reaches only an enabled device, and one known by the alias it names. A
	 * "notification" message is shown through the message handler's getNotification (null shows
	 * none), any other goes to its dealWithCustomMessage; then every message goes to the push
	 * intent service, when one is set, as the intent's "body" extra.
	 */
	void receive(Context context, String body, boolean tapped) {
		try {
			JSONObject json = new JSONObject(body);
			String alias = json.optString("alias", null);
			if (!enabled || (alias != null && !aliases.containsValue(alias))) {
				return;
			}
			UMessage msg = new UMessage();
			JSONObject content = json.getJSONObject("body");
			msg.title = content.optString("title", null);
			msg.text = content.optString("text", null);
			msg.custom = content.optString("custom", null);
			msg.builder_id = json.optInt("builder_id");
			if (tapped) {
				notificationClickHandler.dealWithCustomAction(context, msg);
				return;
			}
			if ("notification".equals(json.optString("display_type"))) {
				Notification notification = messageHandler.getNotification(context, msg);
				if (notification != null) {
					int id = (int) System.currentTimeMillis();
					Intent tap = new Intent(context, UmengService.class).setAction("click").putExtra("body", body);
					notification.contentIntent = PendingIntent.getService(context, id, tap, PendingIntent.FLAG_IMMUTABLE);
					((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
				}
			} else {
				messageHandler.dealWithCustomMessage(context, msg);
			}
			if (pushIntentServiceClass != null) {
				context.startService(new Intent(context, pushIntentServiceClass).putExtra("body", body));
			}
		} catch (JSONException e) {
			// A message that isn't JSON with a body is dropped.
		}
	}
}
