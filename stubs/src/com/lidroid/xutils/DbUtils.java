/*
 * Small stand-in for xUtils' DbUtils, written for this project, on Android's SQLiteDatabase
 * ("xUtils.db"). An entity class is stored in the table named by its @Table; its @Column fields
 * and those of its superclasses are the columns. A field named "id" is the
 * INTEGER PRIMARY KEY AUTOINCREMENT key: save fills it in, update and delete find the row by it.
 * Tables are created on the first write; a query on a table not yet created finds nothing.
 */
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {

	private static final String TAG = "DbUtils";
	private static final String DEFAULT_DB_NAME = "xUtils.db";
	private static final String ID = "id";

	private final SQLiteDatabase database;
	private final Set<String> knownTables = new HashSet<String>();
	private boolean allowTransaction;
	private boolean debug;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	public static DbUtils create(Context context) {
		return new DbUtils(context.openOrCreateDatabase(DEFAULT_DB_NAME, Context.MODE_PRIVATE,
				null));
	}

	public DbUtils configAllowTransaction(boolean allowTransaction) {
		this.allowTransaction = allowTransaction;
		return this;
	}

	public DbUtils configDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	/**
	 * Here save writes the new row id back into the entity's id field. xUtils' own save leaves the
	 * id alone; its saveBindingId does that.
	 */
	public void save(Object entity) throws DbException {
		Class<?> type = entity.getClass();
		beginTransaction();
		try {
			createTableIfNotExist(type);
			long rowId = database.insertOrThrow(tableName(type), null, toValues(entity));
			Field idField = idField(type);
			if (idField != null) {
				if (idField.getType() == long.class || idField.getType() == Long.class) {
					idField.set(entity, rowId);
				} else {
					idField.set(entity, (int) rowId);
				}
			}
			setTransactionSuccessful();
		} catch (SQLException e) {
			throw new DbException(e);
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		} finally {
			endTransaction();
		}
	}

	public void update(Object entity) throws DbException {
		Class<?> type = entity.getClass();
		beginTransaction();
		try {
			createTableIfNotExist(type);
			database.update(tableName(type), toValues(entity), ID + "=?", idArgs(entity));
			setTransactionSuccessful();
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			endTransaction();
		}
	}

	public void delete(Object entity) throws DbException {
		Class<?> type = entity.getClass();
		if (!tableExists(type)) {
			return;
		}
		beginTransaction();
		try {
			database.delete(tableName(type), ID + "=?", idArgs(entity));
			setTransactionSuccessful();
		} catch (SQLException e) {
			throw new DbException(e);
		} finally {
			endTransaction();
		}
	}

	public <T> List<T> findAll(Selector selector) throws DbException {
		return query(selector, null);
	}

	public <T> T findFirst(Selector selector) throws DbException {
		List<T> list = query(selector, "1");
		return list.isEmpty() ? null : list.get(0);
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> query(Selector selector, String limit) throws DbException {
		Class<T> type = (Class<T>) selector.getEntityType();
		List<T> result = new ArrayList<T>();
		try {
			if (!tableExists(type)) {
				return result;
			}
			if (debug) {
				Log.d(TAG, "query " + tableName(type) + " where " + selector.getWhere());
			}
			Cursor cursor = database.query(tableName(type), null, selector.getWhere(),
					selector.getWhereArgs(), null, null, selector.getOrderBy(), limit);
			try {
				while (cursor.moveToNext()) {
					result.add(toEntity(type, cursor));
				}
			} finally {
				cursor.close();
			}
			return result;
		} catch (SQLException e) {
			throw new DbException(e);
		} catch (ReflectiveOperationException e) {
			throw new DbException(e);
		} catch (IllegalArgumentException e) {
			throw new DbException(e);
		}
	}

	private <T> T toEntity(Class<T> type, Cursor cursor) throws ReflectiveOperationException {
		Constructor<T> constructor = type.getDeclaredConstructor();
		constructor.setAccessible(true);
		T entity = constructor.newInstance();
		for (Field field : columnFields(type)) {
			int index = cursor.getColumnIndex(columnName(field));
			if (index < 0 || cursor.isNull(index)) {
				continue;
			}
			// Only int, long and their boxed types are read as numbers, and any other field is set
			// from a String, so a boolean, double or Date field ends in a DbException here.
			// xUtils' own DbUtils converts such column types.
			Class<?> fieldType = field.getType();
			if (fieldType == int.class || fieldType == Integer.class) {
				field.set(entity, cursor.getInt(index));
			} else if (fieldType == long.class || fieldType == Long.class) {
				field.set(entity, cursor.getLong(index));
			} else {
				field.set(entity, cursor.getString(index));
			}
		}
		return entity;
	}

	/**
	 * The column values of an entity, without its id.
	 */
	private ContentValues toValues(Object entity) throws DbException {
		ContentValues values = new ContentValues();
		try {
			for (Field field : columnFields(entity.getClass())) {
				if (isId(field)) {
					continue;
				}
				Object value = field.get(entity);
				String column = columnName(field);
				if (value == null) {
					values.putNull(column);
				} else if (value instanceof Integer) {
					values.put(column, (Integer) value);
				} else if (value instanceof Long) {
					values.put(column, (Long) value);
				} else {
					values.put(column, value.toString());
				}
			}
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
		return values;
	}

	private String[] idArgs(Object entity) throws DbException {
		Field idField = idField(entity.getClass());
		if (idField == null) {
			throw new DbException("no id field in " + entity.getClass().getName());
		}
		try {
			return new String[] { String.valueOf(idField.get(entity)) };
		} catch (IllegalAccessException e) {
			throw new DbException(e);
		}
	}

	private void createTableIfNotExist(Class<?> type) {
		if (tableExists(type)) {
			return;
		}
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		sql.append(tableName(type)).append(" (");
		boolean first = true;
		for (Field field : columnFields(type)) {
			if (!first) {
				sql.append(", ");
			}
			first = false;
			sql.append(columnName(field));
			if (isId(field)) {
				sql.append(" INTEGER PRIMARY KEY AUTOINCREMENT");
			} else if (isIntegerType(field.getType())) {
				sql.append(" INTEGER");
			} else {
				sql.append(" TEXT");
			}
		}
		sql.append(')');
		if (debug) {
			Log.d(TAG, sql.toString());
		}
		database.execSQL(sql.toString());
		synchronized (knownTables) {
			knownTables.add(tableName(type));
		}
	}

	private boolean tableExists(Class<?> type) {
		String table = tableName(type);
		synchronized (knownTables) {
			if (knownTables.contains(table)) {
				return true;
			}
		}
		Cursor cursor = database.rawQuery(
				"SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?",
				new String[] { table });
		try {
			if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
				synchronized (knownTables) {
					knownTables.add(table);
				}
				return true;
			}
			return false;
		} finally {
			cursor.close();
		}
	}

	private static String tableName(Class<?> type) {
		Table table = type.getAnnotation(Table.class);
		return table != null ? table.name() : type.getSimpleName();
	}

	/**
	 * The @Column fields and the id field of a class and its superclasses.
	 */
	private static List<Field> columnFields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> cls = type; cls != null && cls != Object.class; cls = cls.getSuperclass()) {
			for (Field field : cls.getDeclaredFields()) {
				if (field.getAnnotation(Column.class) != null || ID.equals(field.getName())) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private static Field idField(Class<?> type) {
		for (Field field : columnFields(type)) {
			if (isId(field)) {
				return field;
			}
		}
		return null;
	}

	private static boolean isId(Field field) {
		return ID.equals(field.getName());
	}

	private static String columnName(Field field) {
		if (isId(field)) {
			return ID;
		}
		return field.getAnnotation(Column.class).column();
	}

	private static boolean isIntegerType(Class<?> type) {
		return type == int.class || type == Integer.class || type == long.class
				|| type == Long.class;
	}

	private void beginTransaction() {
		if (allowTransaction) {
			database.beginTransaction();
		}
	}

	private void setTransactionSuccessful() {
		if (allowTransaction) {
			database.setTransactionSuccessful();
		}
	}

	private void endTransaction() {
		if (allowTransaction) {
			database.endTransaction();
		}
	}
}
