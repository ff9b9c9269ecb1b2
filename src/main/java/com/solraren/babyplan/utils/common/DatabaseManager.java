/*
 * Places the bundled SQLite files in the download folder, copying each from assets the first time,
 * and opens them. getDatabase keeps one shared vaccine connection in DatabaseHolder with the
 * clinic file attached as "hos". The open methods hand out fresh connections for the caller to
 * close. Every path goes through prepare, which deletes a file whose copy failed.
 */
package com.solraren.babyplan.utils.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solraren.babyplan.annotation.application.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用自带的 SQLite 数据库：疫苗库 vaccine.db（表 vaccine）、门诊库 hos.db（每个城市一张门诊表，
 * 表名为城市简称）、城市库 citys.db（表 city）。文件放在 AppConfig.apkDownloadDirPath（应用的数据更新
 * 下载到这里），第一次使用时从 assets 中的同名文件复制过去。
 */
public class DatabaseManager {

	public static final String vaccineDbName = "vaccine.db";
	public static final String hosDbName = "hos.db";
	public static final String citysDbName = "citys.db";

	/**
	 * 共用连接：疫苗库，并附加门诊库，两库的表都可直接按表名查询。调用者不要关闭它。
	 */
	public static synchronized SQLiteDatabase getDatabase() {
		// Synchronized so two threads cannot both open and attach. A closed shared connection
		// reads as null and is opened again.
		SQLiteDatabase database = DatabaseHolder.getDatabase();
		if (database == null) {
			Context context = MyApplication.getInstance();
			database = open(context, vaccineDbName);
			File hosFile = prepare(context, hosDbName);
			// If vaccine.db cannot be provided, null is stored and the next call tries again. The
			// clinic file is attached only when it exists, through a bound path.
			if (database != null && hosFile.exists()) {
				database.execSQL("ATTACH DATABASE ? AS hos", new Object[] { hosFile.getPath() });
			}
			DatabaseHolder.database = database;
		}
		return database;
	}

	/**
	 * 以下三个方法每次打开新连接，用完由调用者关闭；文件不存在时为 null
	 */
	public static SQLiteDatabase openVaccineDb() {
		return open(MyApplication.getInstance(), vaccineDbName);
	}

	public static SQLiteDatabase openHosDb() {
		return open(MyApplication.getInstance(), hosDbName);
	}

	public static SQLiteDatabase openCitysDb() {
		return open(MyApplication.getInstance(), citysDbName);
	}

	public static SQLiteDatabase open(Context context, String name) {
		File file = prepare(context, name);
		if (!file.exists()) {
			return null;
		}
		return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	/**
	 * 数据库文件的位置；还没有时从 assets 复制（assets 中没有则不创建）
	 */
	private static File prepare(Context context, String name) {
		// Plain concatenation, so the folder path must end with a separator.
		File file = new File(AppConfig.apkDownloadDirPath + name);
		if (!file.exists()) {
			try {
				copyAsset(context, name, file);
			} catch (IOException e) {
				// Removes a partly written copy so the next call copies again instead of opening a
				// cut-off database.
				file.delete();
			}
		}
		return file;
	}

	private static void copyAsset(Context context, String name, File file) throws IOException {
		InputStream in = context.getAssets().open(name);
		try {
			// Creates the folder if it is missing, before the copy writes into it.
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
