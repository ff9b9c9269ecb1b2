/*
 * Callback that is given the new selected-image count after each selection change in
 * ImageGridAdapter.
 */
package com.solraren.babyplan.ui.adapter;

public interface SelectionListener {
    void onSelectedCountChanged(int count);
}
