/*
 * Stand-in for the Umeng push click statistics. Statistics are a service that is not rebuilt, so
 * clicks are not reported anywhere.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {

	private static UTrack instance;

	private UTrack() {
	}

	public static synchronized UTrack getInstance(Context context) {
		if (instance == null) {
			instance = new UTrack();
		}
		return instance;
	}

	public void trackMsgClick(UMessage msg) {
	}

	public void trackMsgClick(com.umeng.message.a.a_2 msg) {
	}
}
