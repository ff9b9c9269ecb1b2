/*
 * Stand-in for the AChartEngine look of one series (XYSeriesRenderer) under its obfuscated name.
 */
package org.achartengine.c;

import org.achartengine.a.e;

public class f {

	private int color = 0xff0000ff;
	private e pointStyle = e.POINT;
	private boolean fillPoints;
	private float lineWidth = 1;

	/** Line and point colour. */
	public void a(int color) {
		this.color = color;
	}

	public void a(e pointStyle) {
		this.pointStyle = pointStyle;
	}

	/** Whether point markers are filled. */
	public void a(boolean fillPoints) {
		this.fillPoints = fillPoints;
	}

	public void a(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public int getColor() {
		return color;
	}

	public e getPointStyle() {
		return pointStyle;
	}

	public boolean isFillPoints() {
		return fillPoints;
	}

	public float getLineWidth() {
		return lineWidth;
	}
}
