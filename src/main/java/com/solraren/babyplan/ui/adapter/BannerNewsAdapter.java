/*
 * Feeds a list with a banner header row followed by one row per news item, so there is always one
 * more row than there are items. Each view is built once and tagged with a DailyNewsViewHolder
 * that records the position it was built for. getView reuses a recycled view only when that
 * recorded position matches, and otherwise inflates and fills a fresh one. The header hands the
 * banner list to a BannerView, and news rows read the title, publish date, picture and intro from
 * the entity at position minus one.
 */
package com.solraren.babyplan.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.entity.NewsEntity;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.plug.banner.BannerView;
import com.solraren.babyplan.utils.widget.RoundAngleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerNewsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    private BitmapUtils imageLoader;
    private List<NewsEntity> items = new ArrayList<NewsEntity>();
    private List banners = new ArrayList();


    public BannerNewsAdapter(Activity activity, List<NewsEntity> items, List banners) {
        this.activity = activity;
        this.items = items;
        this.banners = banners;
        inflater = LayoutInflater.from(activity);
        // The image loader comes from the shared ImageLoader and is configured with the
        // pic_image_break drawable.
        imageLoader = ImageLoader.getInstance(activity).getBitmapUtils(R.drawable.pic_image_break);
    }

    @Override
    public int getCount() {
        // The extra row is the banner header, so 5 news items give 6 rows.
        return items.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DailyNewsViewHolder holder;
        View view = convertView;
        // A recycled view is reused only if it was built for this same position, and every view
        // this adapter builds carries a holder tag, so the cast holds. Data is written only when a
        // row is created, so a reused view is returned unchanged.
        if (view == null || ((DailyNewsViewHolder) view.getTag()).position != position) {
            holder = new DailyNewsViewHolder(this);
            if (position==0){
                holder.position = position;
                view = inflater.inflate(R.layout.list_item_dailynews_top, null);
                holder.banner = (BannerView) view.findViewById(R.id.bannerview_dailynews);
                holder.banner.initView(activity, banners);
            }
            else {
                holder.position = position;
                view = inflater.inflate(R.layout.list_item_dailynews, null);
                holder.title = (TextView) view.findViewById(R.id.tv_dailynews_title);
                holder.time = (TextView) view.findViewById(R.id.tv_dailynews_time);
                holder.image = (RoundAngleImageView) view.findViewById(R.id.iv_dailynews);
                holder.summary = (TextView) view.findViewById(R.id.tv_dailynews_jianjie);
                // News rows are offset by the header, so row 3 shows items.get(2).
                holder.title.setText(items.get(position - 1).getTitle());
                holder.time.setText(AppUtils.formatTimestamp(items.get(position - 1).getPublishTime(),"yyyy-MM-dd"));
                // The image address is the item's getImageUrl() value appended to a fixed server base.
                imageLoader.display(holder.image,"http://server.example:8080" + items.get(position -1).getImageUrl());
                holder.summary.setText(items.get(position - 1).getIntro());
            }
            view.setTag(holder);
        } else {
            holder = (DailyNewsViewHolder) view.getTag();
        }
        return view;

    }

}
