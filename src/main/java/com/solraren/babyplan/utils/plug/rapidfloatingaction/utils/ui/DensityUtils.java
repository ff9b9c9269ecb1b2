package com.solraren.babyplan.utils.plug.rapidfloatingaction.utils.ui;

import android.content.Context;

public class DensityUtils {

	/**
	 * dp to pixels for the screen's density, rounded.
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
