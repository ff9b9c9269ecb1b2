/*
 * Stand-in for the AChartEngine selected chart point (SeriesSelection) under its obfuscated name.
 */
package org.achartengine.b;

public class b {

	private final double xValue;
	private final double yValue;

	public b(double xValue, double yValue) {
		this.xValue = xValue;
		this.yValue = yValue;
	}

	/** The x value of the point. */
	public double a() {
		return xValue;
	}

	/** The y value of the point. */
	public double b() {
		return yValue;
	}
}
