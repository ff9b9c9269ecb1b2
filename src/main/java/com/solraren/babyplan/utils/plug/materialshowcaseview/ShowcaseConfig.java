package com.solraren.babyplan.utils.plug.materialshowcaseview;

/**
 * Settings of a showcase sequence: the delay in milliseconds before each item shows.
 */
public class ShowcaseConfig {

	private long delay = 0;

	public void setDelay(long delay) {
		this.delay = delay;
	}

	/**
	 * Same as setDelay (name used by GrowingDiaryActivity).
	 */
	public void a(long delay) {
		setDelay(delay);
	}

	long getDelay() {
		return delay;
	}
}
