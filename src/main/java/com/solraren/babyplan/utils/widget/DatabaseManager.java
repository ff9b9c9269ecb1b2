/*
 * A process-wide singleton that caches one open SQLiteDatabase per name. It opens each database
 * through utils.common.DatabaseManager the first time it is asked for, or again once the cached
 * connection has been closed. initialize must run before getInstance, because getInstance returns
 * null until then. All entry points are synchronized on the class or on the instance.
 */
package com.solraren.babyplan.utils.widget;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashMap;

/**
 * 按名称打开应用数据库目录中的 name.db（例如 "vaccine" 即 vaccine.db），由
 * utils.common.DatabaseManager 打开（文件还没有时从 assets 复制）。打开的连接留在这里共用，调用者不要关闭。
 */
public class DatabaseManager {

	private static DatabaseManager instance;

	private final Context context;
	private final HashMap<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

	private DatabaseManager(Context context) {
		// Keeping the application context stops the singleton from holding on to the Activity that
		// called initialize.
		this.context = context.getApplicationContext();
	}

	/**
	 * 只有第一次调用生效，getInstance 之前调用
	 */
	public static synchronized void initialize(Context context) {
		if (instance == null) {
			instance = new DatabaseManager(context);
		}
	}

	public static synchronized DatabaseManager getInstance() {
		return instance;
	}

	/**
	 * 文件既不存在、assets 中也没有时返回 null
	 */
	public synchronized SQLiteDatabase openDatabase(String name) {
		SQLiteDatabase database = databases.get(name);
		// A closed connection is reopened and replaces the old map entry. A failed open leaves the
		// map as it was and returns null.
		if (database == null || !database.isOpen()) {
			database = com.solraren.babyplan.utils.common.DatabaseManager.open(context, name + ".db");
			if (database != null) {
				databases.put(name, database);
			}
		}
		return database;
	}
}
