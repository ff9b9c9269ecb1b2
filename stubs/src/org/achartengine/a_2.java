/*
 * Stand-in for the AChartEngine chart factory (ChartFactory) under its obfuscated name.
 */
package org.achartengine;

import android.content.Context;

public class a_2 {

	/** A view drawing a line chart of dataset with renderer. */
	public static GraphicalView a(Context context, org.achartengine.b.c dataset,
			org.achartengine.c.d renderer) {
		return new GraphicalView(context, new org.achartengine.a.c(dataset, renderer));
	}
}
