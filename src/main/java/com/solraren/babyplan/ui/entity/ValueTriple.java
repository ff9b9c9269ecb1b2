/*
 * Holds three String values, first, second and third, each read and written through its own
 * accessor pair with no checks; all start as null.
 */
package com.solraren.babyplan.ui.entity;

public class ValueTriple {

	private String first;
	private String second;
	private String third;

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getThird() {
		return third;
	}

	public void setThird(String third) {
		this.third = third;
	}

}
