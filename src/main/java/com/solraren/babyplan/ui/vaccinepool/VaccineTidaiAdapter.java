/*
 * Lists the replacement vaccines parsed by VaccineTidaiFragment, one row per item, showing its
 * name. It reads the fragment's items list directly on every call, so the rows follow that list as
 * it stands. Rows are reused through a VaccineTidaiHolder stored as the tag.
 */
package com.solraren.babyplan.ui.vaccinepool;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraren.babyplan.R;

class VaccineTidaiAdapter extends BaseAdapter {
    final VaccineTidaiFragment fragment;
    private LayoutInflater inflater;

    public VaccineTidaiAdapter(VaccineTidaiFragment fragment1) {
        super();
        fragment = fragment1;
        // The fragment must be attached when the adapter is built, because the inflater comes from
        // the fragment's activity.
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public int getCount() {
        return fragment.items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VaccineTidaiHolder holder =null;
        if (convertView == null){
            holder = new VaccineTidaiHolder(this);
            convertView = inflater.inflate(R.layout.list_item_vaccine_tidai,null);
            holder.nameView = (TextView)convertView.findViewById(R.id.tv_vaccinetidainame);
            convertView.setTag(holder);
        }else {
            holder = (VaccineTidaiHolder)convertView.getTag();
        }

        holder.nameView.setText(((VaccineTidaiItem)fragment.items.get(position)).getVaccineName());


        return convertView;
    }
}
