package com.solraren.babyplan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.ui.entity.NoteQuad;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are inflated from list_item_questions and show each NoteQuad's question (second) and reply
 * (third).
 */
public class LocationAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private final String tag = "HospitalLocationAdapter";
    private List locations = new ArrayList();

    public LocationAdapter(Context context, List list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.locations = list;
    }

    @Override
    public int getCount() {
        // The list passed in must be non-null.
        return this.locations.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        LocationViewHolder holder;
        if (convertView != null) {
            holder = (LocationViewHolder) convertView.getTag();
        } else {
            convertView = this.inflater.inflate(R.layout.list_item_questions, null);
            holder = new LocationViewHolder(this);
            holder.questionView = (TextView) convertView.findViewById(R.id.tv_question);
            holder.replyView = (TextView) convertView.findViewById(R.id.tv_reply);
            convertView.setTag(holder);
        }
        holder.questionView.setText(((NoteQuad) this.locations.get(position)).getSecond());
        holder.replyView.setText(((NoteQuad) this.locations.get(position)).getThird());
        return convertView;
    }
}
