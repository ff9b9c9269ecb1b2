/*
 * Writes debug messages under one fixed tag and prints a null message as "null".
 */
package com.solraren.babyplan.utils.widget;

import android.util.Log;

public class LogUtils {

	private static final String TAG = "babyplan";

	public static void logDebug(String content) {
		Log.d(TAG, String.valueOf(content));
	}
}
