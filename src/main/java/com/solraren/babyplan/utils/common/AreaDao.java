/*
 * Runs SQL against the city database and turns each row into a City. One shared instance holds the
 * application context. Each query opens its own connection through DatabaseManager.open and closes
 * it together with the cursor.
 */
package com.solraren.babyplan.utils.common;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solraren.babyplan.ui.entity.City;

import java.util.ArrayList;

/**
 * 城市库（citys.db 的 city 表）查询
 */
public class AreaDao {

	private static AreaDao instance;

	private final Context context;

	private AreaDao(Context context) {
		this.context = context;
	}

	public static synchronized AreaDao getInstance(Context context) {
		if (instance == null) {
			// The application context keeps the singleton from holding on to an activity.
			instance = new AreaDao(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * 执行 city 表的查询，每行为一个 City（code、name、parentid、shortname 列）；数据库不存在时为 null
	 */
	public ArrayList<City> queryAreas(String sql) {
		SQLiteDatabase db = DatabaseManager.open(context, DatabaseManager.citysDbName);
		if (db == null) {
			// Null when citys.db is neither on storage nor copyable from assets.
			return null;
		}
		ArrayList<City> cities = new ArrayList<City>();
		Cursor cursor = db.rawQuery(sql, null);
		try {
			while (cursor.moveToNext()) {
				City city = new City();
				city.setId(column(cursor, "code"));
				city.setName(column(cursor, "name"));
				city.setParentId(column(cursor, "parentid"));
				// A column missing from the query's result leaves that field null, so a query may
				// select a subset of columns.
				city.setShortName(column(cursor, "shortname"));
				cities.add(city);
			}
		} finally {
			// Closed in finally so neither cursor nor connection stays open when a row fails.
			cursor.close();
			db.close();
		}
		return cities;
	}

	private static String column(Cursor cursor, String name) {
		int index = cursor.getColumnIndex(name);
		return index < 0 ? null : cursor.getString(index);
	}
}
