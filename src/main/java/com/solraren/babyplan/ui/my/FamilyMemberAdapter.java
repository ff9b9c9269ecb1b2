/*
 * Supplies the grid of relation choices in FamilyMemberActivity, reading its count, inflater and
 * labels from the activity. BabySelectListener sets selectedIndex and calls notifyDataSetChanged.
 * getView then draws that cell in the selected style and every other cell in the plain style.
 */
package com.solraren.babyplan.ui.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraren.babyplan.R;

/**
 * A grid of relation choices. The count comes from labelViews, but the labels come from
 * relationNames, so relationNames needs at least labelViews.length entries.
 */
class FamilyMemberAdapter extends BaseAdapter {
    final FamilyMemberActivity activity;
    /**
     * -1 matches no position, so no cell is highlighted until a selection is made.
     */
    private int selectedIndex = -1;

    public FamilyMemberAdapter(FamilyMemberActivity activity){
        this.activity = activity;
        // The constructor stores the inflater on the activity, and getView inflates through it, so
        // the adapter must be constructed before any cell is drawn.
        activity.layoutInflater = LayoutInflater.from(activity);
    }

    public void setSelectedIndex(int i){
        selectedIndex = i;
    }

    public int getCount() {
        return activity.labelViews.length;
    }

    /**
     * Items are not exposed; click handlers work from the position instead.
     */
    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FamilyMemberViewHolder viewHolder = null;
        // A recycled view reuses the holder stored in its tag, so findViewById runs once per
        // inflated cell.
        if (convertView == null) {
            convertView = activity.layoutInflater.inflate(R.layout.grid_item_familymember, null);
            viewHolder = new FamilyMemberViewHolder(this);
            viewHolder.label = (TextView) convertView.findViewById(R.id.tv_familymember);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FamilyMemberViewHolder) convertView.getTag();
        }
        // Both branches set colour and background, because a recycled cell may still carry the
        // selected style from another position.
        viewHolder.label.setText(activity.relationNames[position]);
        if (selectedIndex == position) {
            viewHolder.label.setTextColor(activity.getResources().getColor(R.color.white));
            viewHolder.label.setBackgroundResource(R.drawable.roundrect_familymember_select);
        } else {
            viewHolder.label.setTextColor(activity.getResources().getColor(R.color.main_blue));
            viewHolder.label.setBackgroundResource(R.drawable.roundrect_familymember);
        }
        return convertView;
    }
}
