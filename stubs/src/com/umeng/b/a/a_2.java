/*
 * Stand-in for the Umeng SDK logger under its obfuscated name; it writes to the Android log.
 */
package com.umeng.b.a;

import android.util.Log;

public class a_2 {

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
