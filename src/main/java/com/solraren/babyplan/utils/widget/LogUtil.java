/*
 * Provides debug and info logging helpers; String.valueOf turns a null message into the text
 * "null" so that Log never gets null.
 */
package com.solraren.babyplan.utils.widget;

import android.util.Log;

public class LogUtil {

	private static final String DEFAULT_TAG = "babyplan";

	public static void log(String tag, String content) {
		Log.d(tag, String.valueOf(content));
	}

	public static void debug(String content) {
		Log.d(DEFAULT_TAG, String.valueOf(content));
	}

	public static void logInfo(String tag, String content) {
		Log.i(tag, String.valueOf(content));
	}
}
