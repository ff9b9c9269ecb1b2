/*
 * Small stand-in for xUtils' Selector, written for this project. Describes a query on an entity
 * class for DbUtils: where/and conditions with the values kept apart as SQL parameters, and an
 * order.
 */
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

public class Selector {

	private final Class<?> entityType;
	private final StringBuilder where = new StringBuilder();
	private final List<String> whereArgs = new ArrayList<String>();
	private String orderBy;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String columnName, String op, Object value) {
		where.setLength(0);
		whereArgs.clear();
		appendCondition(columnName, op, value);
		return this;
	}

	public Selector and(String columnName, String op, Object value) {
		if (where.length() > 0) {
			where.append(" AND ");
		}
		appendCondition(columnName, op, value);
		return this;
	}

	public Selector orderBy(String columnName, boolean desc) {
		orderBy = columnName + (desc ? " DESC" : " ASC");
		return this;
	}

	private void appendCondition(String columnName, String op, Object value) {
		if (value == null) {
			where.append(columnName).append("=".equals(op) ? " IS NULL" : " IS NOT NULL");
		} else {
			where.append(columnName).append(' ').append(op).append(" ?");
			whereArgs.add(String.valueOf(value));
		}
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/**
	 * The where clause with ? for each value, or null when there is no condition.
	 */
	public String getWhere() {
		return where.length() == 0 ? null : where.toString();
	}

	public String[] getWhereArgs() {
		return whereArgs.toArray(new String[whereArgs.size()]);
	}

	/**
	 * For example "time DESC", or null when no order is given.
	 */
	public String getOrderBy() {
		return orderBy;
	}
}
