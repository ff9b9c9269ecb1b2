/*
 * List adapter that renders each NotificationEntity as a row with a fixed sender title, its
 * content and its time. It reads straight from the list it is given, so the owner adds items to
 * that list and then calls notifyDataSetChanged. Rows are recycled through a
 * NotificationViewHolder stored as the view tag.
 */
package com.solraren.babyplan.ui.notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.ui.entity.NotificationEntity;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends BaseAdapter {

    private List items = new ArrayList();
    private Context context;
    private LayoutInflater inflater = null;
    private final String tag = "NotificationAdapter";

    public NotificationAdapter(Context ctx, List list) {
        context = ctx;
        items = list;
        inflater = LayoutInflater.from(ctx);
    }

    @Override
    public int getCount() {

        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, because rows have no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationViewHolder holder = null;
        // A fresh row is inflated and its views are looked up once; recycled rows reuse the holder
        // from the tag and only have their text reset.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_notification,
                    null);
            holder = new NotificationViewHolder(this);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.tv_title);
            holder.contentView = (TextView) convertView
                    .findViewById(R.id.tv_content);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.tv_time);

            convertView.setTag(holder);
        } else {
            holder = (NotificationViewHolder) convertView.getTag();
        }
        holder.titleView.setText("来自【宝贝计划】");
        holder.contentView.setText(((NotificationEntity) items.get(position)).getContent());
        holder.timeView.setText(((NotificationEntity) items.get(position)).getTime());

        return convertView;
    }

}
