/*
 * Stand-in for the Umeng handler of arriving push messages. No messages arrive through the
 * stand-in push agent; the base methods do nothing of their own.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	/** A custom (not shown) message. */
	public void dealWithCustomMessage(Context context, UMessage msg) {
	}

	/** The notification to show for msg; null means no notification of the app's own. */
	public Notification getNotification(Context context, UMessage msg) {
		return null;
	}
}
