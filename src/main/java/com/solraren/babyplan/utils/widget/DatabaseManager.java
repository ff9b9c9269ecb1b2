package com.solraren.babyplan.utils.widget;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * 按名称打开应用数据库目录中的 name.db（例如 "vaccine" 即 vaccine.db）。文件还没有时先从
 * assets 中的同名文件复制。打开的连接留在这里共用，调用者不要关闭。
 */
public class DatabaseManager {

	private static DatabaseManager instance;

	private final Context context;
	private final HashMap<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

	private DatabaseManager(Context context) {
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
		if (database == null || !database.isOpen()) {
			File file = context.getDatabasePath(name + ".db");
			if (!file.exists()) {
				try {
					copyAsset(name + ".db", file);
				} catch (IOException e) {
					file.delete();
					return null;
				}
			}
			database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
			databases.put(name, database);
		}
		return database;
	}

	private void copyAsset(String assetName, File file) throws IOException {
		InputStream in = context.getAssets().open(assetName);
		try {
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
