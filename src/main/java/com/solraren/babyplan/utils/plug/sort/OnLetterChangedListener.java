package com.solraren.babyplan.utils.plug.sort;

/**
 * Told which letter of a SideBar is touched.
 */
public interface OnLetterChangedListener {

	void onLetterChanged(String letter);
}
