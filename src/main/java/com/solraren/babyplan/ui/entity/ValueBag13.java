/*
 * Carries thirteen String values in ordinal slots from first to thirteenth, each written by its
 * own setter; the class does no conversion or checking, so a slot reads null until written.
 */
package com.solraren.babyplan.ui.entity;

public class ValueBag13 {

	private String first, second, third, fourth, fifth, sixth, seventh, eighth,
			ninth, tenth, eleventh, twelfth, thirteenth;

	/**
	 * Accessors are listed out of slot order, starting with thirteenth, and getters and setters
	 * for different slots are interleaved; find a slot by its name, not by its position.
	 */
	public String getThirteenth() {
		return thirteenth;
	}

	public void setThirteenth(String thirteenth) {
		this.thirteenth = thirteenth;
	}

	public String getSecond() {
		return second;
	}

	/**
	 * Writes the tenth slot; callers fill slots one at a time, so any slot not written keeps null.
	 */
	public void setTenth(String tenth) {
		this.tenth = tenth;
	}

	public String getFirst() {
		return first;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getThird() {
		return third;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getFourth() {
		return fourth;
	}

	public void setThird(String third) {
		this.third = third;
	}

	public String getFifth() {
		return fifth;
	}

	public void setFourth(String fourth) {
		this.fourth = fourth;
	}

	public String getSixth() {
		return sixth;
	}

	public void setFifth(String fifth) {
		this.fifth = fifth;
	}

	public String getSeventh() {
		return seventh;
	}

	public void setSixth(String sixth) {
		this.sixth = sixth;
	}

	public String getEighth() {
		return eighth;
	}

	public void setSeventh(String seventh) {
		this.seventh = seventh;
	}

	public String getNinth() {
		return ninth;
	}

	public void setEighth(String eighth) {
		this.eighth = eighth;
	}

	public String getEleventh() {
		return eleventh;
	}

	public void setNinth(String ninth) {
		this.ninth = ninth;
	}

	public String getTwelfth() {
		return twelfth;
	}

	public void setEleventh(String eleventh) {
		this.eleventh = eleventh;
	}

	public void setTwelfth(String twelfth) {
		this.twelfth = twelfth;
	}

}
