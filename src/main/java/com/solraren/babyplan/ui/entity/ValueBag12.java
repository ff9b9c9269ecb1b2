/*
 * Carries twelve String values in ordinal slots and does nothing beyond storing and returning
 * them; every slot starts as null.
 */
package com.solraren.babyplan.ui.entity;

public class ValueBag12 {

	/**
	 * The field order differs from the ordinal names, with eighth declared last; accessors refer
	 * to fields by name, so reordering this list changes nothing.
	 */
	private String first, second, third, fourth, fifth, sixth, seventh, ninth,
			tenth, eleventh, twelfth, eighth;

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

	/**
	 * Getters and setters are interleaved rather than paired by slot, so search by slot name when
	 * adding or changing one.
	 */
	public String getEleventh() {
		return eleventh;
	}

	public void setTenth(String tenth) {
		this.tenth = tenth;
	}

	public String getEighth() {
		return eighth;
	}

	public void setEleventh(String eleventh) {
		this.eleventh = eleventh;
	}

	public void setTwelfth(String twelfth) {
		this.twelfth = twelfth;
	}

	public void setEighth(String eighth) {
		this.eighth = eighth;
	}

}
