/*
 * Stand-in for the Umeng analytics agent (MobclickAgent) under its obfuscated name. Usage
 * statistics are a service that is not rebuilt, so every call records nothing.
 */
package com.umeng.a;

import android.content.Context;

public class b {

	/** Called from onPause of a screen. */
	public static void a(Context context) {
	}

	/** Called from onResume of a screen. */
	public static void b(Context context) {
	}

	/** Start of a named page. */
	public static void a(String pageName) {
	}

	/** End of a named page. */
	public static void b(String pageName) {
	}

	/** Called before the process is killed, to save statistics. */
	public static void c(Context context) {
	}
}
