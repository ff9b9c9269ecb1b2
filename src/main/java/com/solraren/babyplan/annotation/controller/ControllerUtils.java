/*
 * Builds and sends activity-start messages and starts activities from them. postActivityMessage
 * packs two names into a map under "startactivity" and "endactivity", tags it with what 104 and
 * sends it on the controller's handler. MessageDispatcher routes 104 to a ControllerTask, which
 * calls startActivityFromMessage to launch the component. The launching activity is held
 * statically and replaced by every constructor call, though getInstance creates only the first
 * instance.
 */
package com.solraren.babyplan.annotation.controller;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

/**
 * 控制器工具类，为产生msg
 * 
 * 
 */
public class ControllerUtils {
	private static Activity activity = null;
	private static ControllerUtils instance = null;
	private final String tag = "ControllerUtils";

	public ControllerUtils(Activity activity) {
		ControllerUtils.activity = activity;
	}

	private Message buildActivityMessage(Handler hd, String startactivity,
			String endactivity) {
		Message msg = hd.obtainMessage();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("startactivity", startactivity);
		map.put("endactivity", endactivity);
		msg.what = 104;
		msg.obj = map;
		return msg;
	}

	public static ControllerUtils getInstance(Activity activity) {
		if (instance == null) {
			instance = new ControllerUtils(activity);
		}
		return instance;
	}

	public static void startActivityFromMessage(Message msg) {
		HashMap<String, String> map = (HashMap<String, String>) msg.obj;
		String startactivity = map.get("startactivity");
		String endactivity = map.get("endactivity");
		Intent localIntent = new Intent();
		// The first name is used as the component's package and the second as its class.
		localIntent.setComponent(new ComponentName(startactivity, endactivity));
		activity.startActivity(localIntent);
	}

	public void postActivityMessage(Handler hd, String startactivity,
			String endactivity, ActionCallback c) {
		Message msg = hd.obtainMessage();
		msg = buildActivityMessage(hd, startactivity, endactivity);
		c.getHandler().sendMessage(msg);
	}
}
