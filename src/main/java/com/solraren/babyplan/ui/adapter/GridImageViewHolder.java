/*
 * Caches the image, selection icon and caption views of one grid cell so ImageGridAdapter can
 * rebind recycled cells.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GridImageViewHolder {
    final ImageGridAdapter owner;
    ImageView imageView;
    ImageView selectedIcon;
    TextView titleText;

    GridImageViewHolder(ImageGridAdapter adapter) {
        owner = adapter;
    }
}
