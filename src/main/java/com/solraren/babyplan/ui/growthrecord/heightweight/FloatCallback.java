/*
 * Single-method callback that receives one float result through onResult.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

public interface FloatCallback {
	void onResult(float f);
}
