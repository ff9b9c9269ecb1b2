package com.solraren.babyplan.ui.main.yuer;

public abstract interface OnIndexChangeListener{
	/**
	 * Receives the index that is now current.
	 */
	public abstract void onIndexChanged(int index);
}
