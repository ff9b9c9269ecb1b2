/*
 * Stores boolean flags by key in the private "babyplanstate" preferences file, and reads unset
 * keys as false.
 */
package com.solraren.babyplan.utils.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 状态标记（保存在 SharedPreferences），如是否有新通知
 */
public class PrefsHelper {

	/** 有新通知 */
	public final String newnotifi = "newnotifi";

	private final SharedPreferences preferences;

	public PrefsHelper(Context context) {
		preferences = context.getSharedPreferences("babyplanstate", Context.MODE_PRIVATE);
	}

	public void setFirst(boolean value, String key) {
		// commit writes the file before it returns.
		preferences.edit().putBoolean(key, value).commit();
	}

	/**
	 * 没有设置过时为 false
	 */
	public boolean isFirst(String key) {
		return preferences.getBoolean(key, false);
	}
}
