/*
 * Adds no behaviour of its own; it only makes public TuneWeight's package-private constructor that
 * takes a starting value in tenths.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.content.Context;
import android.os.Handler;

/**
 * 身高刻度尺，与体重刻度尺相同，但从value开始(0.1为单位，500即50厘米)。
 */
public class TuneHeight extends TuneWeight {

	public TuneHeight(Context context, Handler handler, int maxValue, int value) {
		super(context, handler, maxValue, value);
	}
}
