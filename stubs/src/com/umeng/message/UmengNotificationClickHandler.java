/*
 * Stand-in for the Umeng handler of taps on push notifications that the SDK showed (see
 * PushAgent.receive); the base method does nothing.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
