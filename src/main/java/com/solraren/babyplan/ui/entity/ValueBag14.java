/*
 * Carries fourteen String values in slots first to fourteenth, each with a getter and setter that
 * store and return the value unchanged; a slot reads null until its setter runs. The accessors run
 * from fourteenth down to twelfth, then from first upward with eighth placed last, so a slot is
 * found by name rather than by position in the file.
 */
package com.solraren.babyplan.ui.entity;

public class ValueBag14 {

	/**
	 * All fourteen fields share one declaration as private Strings; adding a slot means adding a
	 * field here and its two accessors below.
	 */
	private String first, second, third, fourth, fifth, sixth, seventh, eighth,
			ninth, tenth, eleventh, twelfth, thirteenth, fourteenth;

	public String getFourteenth() {
		return fourteenth;
	}

	public void setFourteenth(String fourteenth) {
		this.fourteenth = fourteenth;
	}

	public String getThirteenth() {
		return thirteenth;
	}

	public void setThirteenth(String thirteenth) {
		this.thirteenth = thirteenth;
	}

	public String getTwelfth() {
		return twelfth;
	}

	public void setTwelfth(String twelfth) {
		this.twelfth = twelfth;
	}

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

	public String getFourth() {
		return fourth;
	}

	public void setFourth(String fourth) {
		this.fourth = fourth;
	}

	public String getFifth() {
		return fifth;
	}

	public void setFifth(String fifth) {
		this.fifth = fifth;
	}

	public String getSixth() {
		return sixth;
	}

	public void setSixth(String sixth) {
		this.sixth = sixth;
	}

	public String getSeventh() {
		return seventh;
	}

	public void setSeventh(String seventh) {
		this.seventh = seventh;
	}

	public String getNinth() {
		return ninth;
	}

	public void setNinth(String ninth) {
		this.ninth = ninth;
	}

	public String getTenth() {
		return tenth;
	}

	public void setTenth(String tenth) {
		this.tenth = tenth;
	}

	public String getEleventh() {
		return eleventh;
	}

	public void setEleventh(String eleventh) {
		this.eleventh = eleventh;
	}

	public String getEighth() {
		return eighth;
	}

	public void setEighth(String eighth) {
		this.eighth = eighth;
	}

}
