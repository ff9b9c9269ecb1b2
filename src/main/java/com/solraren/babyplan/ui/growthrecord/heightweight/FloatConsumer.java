/*
 * Single-method receiver that takes one float value through accept.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

public interface FloatConsumer {
	void accept(float f);
}
