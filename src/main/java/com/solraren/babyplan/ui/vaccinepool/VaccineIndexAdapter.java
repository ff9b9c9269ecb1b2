/*
 * Backs an alphabetical vaccine list with letter headers. Each row shows a short name, and the
 * first row of each section also shows that vaccine's sort key as a header. A section is the char
 * value of a sort key's first character. getPositionForSection scans from the top for the first
 * match, so headers appear once per letter only when the list is sorted by sort key. setVaccines
 * swaps in a new list and refreshes the view.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.solraren.babyplan.R;

import java.util.List;

/**
 * 疫苗索引适配器
 */
public class VaccineIndexAdapter extends BaseAdapter implements SectionIndexer {

	private Context context;
	private List vaccines = null;

	public VaccineIndexAdapter(Context context, List vaccines) {
		this.context = context;
		this.vaccines = vaccines;

	}

	public Vaccine getVaccine(int position) {
		return (Vaccine) vaccines.get(position);
	}

	public void setVaccines(List vaccines) {
		this.vaccines = vaccines;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.vaccines.size();
	}

	@Override
	public Object getItem(int position) {
		return getVaccine(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		VaccineIndexHolder holder = null;
		Vaccine vaccine = (Vaccine) vaccines.get(position);

		if (view == null) {
			holder = new VaccineIndexHolder();
			view = LayoutInflater.from(context).inflate(R.layout.list_item_citys, null);
			holder.titleView = (TextView) view.findViewById(R.id.title);
			holder.catalogView = (TextView) view.findViewById(R.id.catalog);
			view.setTag(holder);
		} else {
			holder = (VaccineIndexHolder) view.getTag();
		}

		// For example, a key starting with "B" gives section 66, and the header shows only on the
		// row that getPositionForSection returns for 66.
		int section = getSectionForPosition(position);

		//把第一个疫苗用在该组字符串上
		if (position == getPositionForSection(section)) {
			holder.catalogView.setVisibility(View.VISIBLE);
			holder.catalogView.setText(vaccine.getSortKey());
		} else {
			holder.catalogView.setVisibility(View.GONE);
		}

		holder.titleView.setText(((Vaccine) vaccines.get(position)).getShortName());

		return view;
	}

	@Override
	public int getPositionForSection(int section) {
		// A linear scan, so each row's header check costs time proportional to the list size. It
		// returns -1 when no key starts with that letter, and SectionSelectListener checks for -1.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = ((Vaccine) vaccines.get(i)).getSortKey();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return ((Vaccine) vaccines.get(position)).getSortKey().charAt(0);
	}

	@Override
	public Object[] getSections() {
		return null;
	}
}
