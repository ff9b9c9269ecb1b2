package com.solraren.babyplan.utils.plug.sort;

/**
 * One row of a letter-sorted list; sortKey is the upper-case first letter of the name's pinyin,
 * or "#".
 */
public class SortModel {

	private String name;
	private String pinyin;
	private String id;
	private String sortKey;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}
}
