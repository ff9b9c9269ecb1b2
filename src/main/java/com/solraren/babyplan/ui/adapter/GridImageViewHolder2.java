package com.solraren.babyplan.ui.adapter;

import android.widget.ImageView;

/**
 * Caches the cell's ImageView so recycled cells skip findViewById.
 */
public class GridImageViewHolder2 {
    final GridImageAdapter adapter;
    public ImageView image;

    public GridImageViewHolder2(GridImageAdapter gridImageAdapter) {
        this.adapter = gridImageAdapter;
    }
}
