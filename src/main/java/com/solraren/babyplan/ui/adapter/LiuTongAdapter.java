/*
 * Shows ValueTriple rows, with the first, second and third values written into the from, to and
 * time text views. The from view is made visible only at position 0 and hidden on every later row.
 */
package com.solraren.babyplan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.ui.entity.ValueTriple;

import java.util.ArrayList;
import java.util.List;

public class LiuTongAdapter extends BaseAdapter {
	private final String logTag = "LiuTongAdapter";

	private Context context;
	private LayoutInflater inflater;

	private List items = new ArrayList();

	public LiuTongAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		LiuTongHolder holder;
		if (convertView == null) {
			view = inflater.inflate(R.layout.list_item_liutong, null);
			holder = new LiuTongHolder(this);
			holder.fromView = (TextView) view.findViewById(R.id.tv_from);
			holder.toView = (TextView) view.findViewById(R.id.tv_to);
			holder.timeView = (TextView) view.findViewById(R.id.tv_time);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (LiuTongHolder) view.getTag();
		}
		// Every row still writes its from text, even when the view is hidden just after.
		holder.fromView.setText(((ValueTriple) this.items.get(position)).getFirst());
		holder.toView.setText(((ValueTriple) this.items.get(position)).getSecond());
		holder.timeView.setText(((ValueTriple) this.items.get(position)).getThird());
		// Visibility is set on every bind, not only at inflation. Without this, a recycled row
		// first built for position 0 would keep its from view visible at a later position.
		if(position>0){
			holder.fromView.setVisibility(View.GONE);
		}else{
			holder.fromView.setVisibility(View.VISIBLE);
		}
		return view;
	}

}
