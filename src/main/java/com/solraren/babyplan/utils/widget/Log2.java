/*
 * Static logging entry points whose bodies are all empty, so every call returns without output
 * whatever tag or content is passed.
 */
package com.solraren.babyplan.utils.widget;

public class Log2 {
	public static String nullErrorText = "ERROR_NULL";

	private static final String[] excludedTags = { "LoginActivity" };

	public static void logDebug(String info) {
	}

	public static void logInfo(String tag, String content) {

	}

	public static void logWarning(String tag, String content) {

	}

	public static void logError(String tag, String content) {
	}

	public static void logVerbose(String tag, String content) {

	}

	public static void logFault(String tag, String content) {
	}

	/**
	 * Takes the same tag and content pair as logError and, like it, does nothing.
	 */
	public static void e(String tag, String content) {
	}

}
