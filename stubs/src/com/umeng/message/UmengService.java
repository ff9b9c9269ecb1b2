/*
 * Stand-in for the Umeng background push service. The push connection is not rebuilt: a message
 * arrives when the service is started with the message JSON as the "body" extra (by a test); the
 * action "click" marks a tap on a notification that the SDK showed. The agent hands it on.
 */
package com.umeng.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UmengService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String body = intent == null ? null : intent.getStringExtra("body");
		if (body != null) {
			PushAgent.getInstance(this).receive(this, body, "click".equals(intent.getAction()));
		}
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
