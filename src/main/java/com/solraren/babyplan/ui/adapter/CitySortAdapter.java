/*
 * Lists SortModel entries by name and shows a letter header above the first entry of each sort-key
 * letter. A section is the char code of a key's first character. getView gets the row's code from
 * getSectionForPosition and the first index with that letter from getPositionForSection, and shows
 * the header only when that index is the row itself. The list should be grouped by key, so that
 * each letter's entries sit together under one header.
 */
package com.solraren.babyplan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.utils.plug.sort.SortModel;

import java.util.List;

/**
 * 地区字母表
 */
public class CitySortAdapter extends BaseAdapter implements SectionIndexer{
	
	private Context context;
	private List items = null;

	public CitySortAdapter(Context context,List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CityViewHolder holder = null;
        final SortModel mContent = (SortModel) items.get(position);
        // A recycled holder is reused whatever row it showed before, so both views are set again
        // on every call below.
        if (convertView == null) {
            holder = new CityViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_citys, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.catalogView = (TextView) convertView.findViewById(R.id.catalog);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        final int section = getSectionForPosition(position);

        // Example: keys "A", "A", "B" give header "A" at row 0, no header at row 1 and header "B"
        // at row 2.
        if (position == getPositionForSection(section)) {
            holder.catalogView.setVisibility(View.VISIBLE);
            holder.catalogView.setText(mContent.getSortKey());
        } else {
            holder.catalogView.setVisibility(View.GONE);
        }
        holder.titleView.setText(((SortModel) items.get(position)).getName());

        return convertView;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/**
	 * 自動定位
	 */
	@Override
	public int getPositionForSection(int sectionIndex) {
		// Runs a linear scan on every call, and getView calls it once per row. The first entry
		// whose upper-cased first char equals the code wins, and -1 means no entry has it.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((SortModel) items.get(i)).getSortKey();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的char ascii值
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Returns the key's first char without conversion, e.g. 66 for "B". Each sort key must be
		// non-empty, or charAt throws here.
		return ((SortModel) items.get(position)).getSortKey().charAt(0);
	}

}
