/*
 * Stand-in for the AChartEngine set of series (XYMultipleSeriesDataset) under its obfuscated name.
 */
package org.achartengine.b;

import java.util.ArrayList;
import java.util.List;

public class c {

	private final List<d> series = new ArrayList<d>();

	/** Adds a series. */
	public void a(d s) {
		series.add(s);
	}

	public int getSeriesCount() {
		return series.size();
	}

	public d getSeriesAt(int index) {
		return series.get(index);
	}
}
