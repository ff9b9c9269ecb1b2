/*
 * Carries nine String values in ordinal slots from first to ninth; each setter stores its argument
 * unchanged, so any slot not written stays null.
 */
package com.solraren.babyplan.ui.entity;

public class ValueBag9 {

	private String first, second, third, fourth, fifth, sixth, seventh, eighth,
			ninth;

	/**
	 * Getters and setters are interleaved and cover different slots in turn, so locate a slot's
	 * accessor by its name.
	 */
	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getFourth() {
		return fourth;
	}

	public void setThird(String third) {
		this.third = third;
	}

	public String getSixth() {
		return sixth;
	}

	public void setFourth(String fourth) {
		this.fourth = fourth;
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

	public void setFirst(String first) {
		this.first = first;
	}

	public void setFifth(String fifth) {
		this.fifth = fifth;
	}

	public void setEighth(String eighth) {
		this.eighth = eighth;
	}

	public void setNinth(String ninth) {
		this.ninth = ninth;
	}

}
