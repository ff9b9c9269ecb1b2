/*
 * Lazily creates one shared DbUtils with transactions on and debug off; later calls ignore their
 * context.
 */
package com.solraren.babyplan.annotation.base;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * 
 * 数据库管理
 * 
 */
public class DbManager {

	private static DbUtils dbUtils;

	public static DbUtils getDbUtils(Context context) {
		if (dbUtils == null) {
			dbUtils = DbUtils.create(context);
			dbUtils.configAllowTransaction(true);
			dbUtils.configDebug(false);
		}
		return dbUtils;
	}

}
