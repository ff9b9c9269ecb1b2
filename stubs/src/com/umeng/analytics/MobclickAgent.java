/*
 * Stand-in for the Umeng analytics agent. Usage statistics are a service that is not rebuilt, so
 * every call records nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
