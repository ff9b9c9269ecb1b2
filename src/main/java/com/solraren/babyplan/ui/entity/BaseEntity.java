package com.solraren.babyplan.ui.entity;

/**
 * Base of the stored entities: the row id that the database assigns.
 */
public class BaseEntity {

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
