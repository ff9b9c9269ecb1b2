/*
 * Holds a sheet row's views and the position the row was built for; it stays -1 until set, so a
 * new holder matches no row.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MySheetViewHolder {
    final MySheetAdapter owner;
    ImageView headImage;
    TextView contentText;
    LinearLayout dayLayout;
    TextView monthText;
    ImageView photoImage;
    TextView yearText;
    TextView dayText;
    int position;

    MySheetViewHolder(MySheetAdapter adapter) {
        owner = adapter;
        position = -1;
    }
}
