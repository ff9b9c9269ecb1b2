/*
 * Stand-in for the AChartEngine series of x/y points (XYSeries) under its obfuscated name.
 */
package org.achartengine.b;

import java.util.ArrayList;
import java.util.List;

public class d {

	private final String title;
	private final int scaleNumber;
	private final List<double[]> points = new ArrayList<double[]>();

	public d(String title, int scaleNumber) {
		this.title = title;
		this.scaleNumber = scaleNumber;
	}

	/** Adds a point. */
	public void a(double x, double y) {
		points.add(new double[] { x, y });
	}

	public String getTitle() {
		return title;
	}

	public int getItemCount() {
		return points.size();
	}

	public double getX(int index) {
		return points.get(index)[0];
	}

	public double getY(int index) {
		return points.get(index)[1];
	}
}
