/*
 * Holds five String slots, first to fifth, that setters write one at a time; the class stores each
 * value as given and keeps no link between slots.
 */
package com.solraren.babyplan.ui.entity;

public class ValueQuint {

	private String first, second, third, fourth, fifth;

	public String getFirst() {
		return first;
	}

	public String getThird() {
		return third;
	}

	public String getFifth() {
		return fifth;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public void setThird(String third) {
		this.third = third;
	}

	public void setFourth(String fourth) {
		this.fourth = fourth;
	}

	public void setFifth(String fifth) {
		this.fifth = fifth;
	}

}
