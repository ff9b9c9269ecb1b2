/*
 * Stand-in for the Umeng handler of arriving push messages (see PushAgent.receive).
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	/** A custom (not shown) message. */
	public void dealWithCustomMessage(Context context, UMessage msg) {
	}

	/** The notification to show for msg, by default the SDK's plain one; null shows none. */
	@SuppressWarnings("deprecation")
	public Notification getNotification(Context context, UMessage msg) {
		return new Notification.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(msg.title).setContentText(msg.text).setAutoCancel(true).build();
	}
}
