/*
 * Keeps a grid cell's ImageView in the view's tag, so recycled cells skip findViewById.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.ImageView;

public class PickedImageViewHolder {
    final GridImageAdapter adapter;
    public ImageView image;

    public PickedImageViewHolder(GridImageAdapter gridImageAdapter) {
        this.adapter = gridImageAdapter;
    }
}
