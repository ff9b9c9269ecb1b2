/*
 * Holds the views of one news row together with the position it was built for; position starts at
 * -1, so a new holder matches no real row.
 */
package com.solraren.babyplan.ui.adapter;

import android.widget.TextView;

import com.solraren.babyplan.utils.plug.banner.BannerView;
import com.solraren.babyplan.utils.widget.RoundAngleImageView;

class DailyNewsViewHolder {
    int position;
    TextView title;
    TextView time;
    RoundAngleImageView image;
    TextView summary;
    BannerView banner;
    final BannerNewsAdapter outer;

    DailyNewsViewHolder(BannerNewsAdapter outer) {
        this.outer = outer;
        this.position = -1;
    }
}
