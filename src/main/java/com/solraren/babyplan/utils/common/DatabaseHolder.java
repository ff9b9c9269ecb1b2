/*
 * Keeps the shared connection that DatabaseManager.getDatabase stores, and forgets it once it has
 * closed so that a new one is opened.
 */
package com.solraren.babyplan.utils.common;

import android.database.sqlite.SQLiteDatabase;

/**
 * 持有共用的数据库连接（DatabaseManager.getDatabase() 打开后放在这里）
 */
public class DatabaseHolder {

	static SQLiteDatabase database;

	/**
	 * 尚未打开或已关闭时为 null
	 */
	public static SQLiteDatabase getDatabase() {
		if (database != null && !database.isOpen()) {
			database = null;
		}
		return database;
	}
}
