/*
 * Adapts a List of ZoneItem objects for a ListView. Each item's zone name is shown in a
 * list_item_yuyuehos row, and rows are reused through HospitalViewHolder.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraren.babyplan.R;

import java.util.List;

public class HospitalListAdapter extends BaseAdapter {

    /**
     * 门诊列表，每项为ZoneItem
     */
    private List hospitals;

    /**
     * LayoutInflater对象，用于解析list_item_yuyuehos布局文件
     */
    private LayoutInflater inflater;

    /**
     * 构造方法，初始化LayoutInflater对象和门诊列表
     *
     * @param context      运行上下文activity
     * @param hospitalList 门诊列表
     */
    public HospitalListAdapter(Context context, List hospitalList) {
        this.inflater = LayoutInflater.from(context);
        // The given list is stored, not copied, so the count and the rows read it live.
        this.hospitals = hospitalList;
    }

    /**
     * List Item项数量
     *
     * @return List Item项数量
     */
    public int getCount() {
        return this.hospitals.size();
    }

    /**
     * Returns null for every position; callers such as HospitalItemClickListener read the backing
     * list directly.
     */
    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    /*
     * 使用Holder方式加载每个单元格项(non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        HospitalViewHolder holder;
        // A null convertView means there is no row to recycle, so a row is inflated and its
        // TextView is cached in a holder tag; later reuse then skips findViewById.
        if (convertView == null) {
            //运用LayoutInflater类加载list_item_yuyuehos布局文件
            convertView = inflater.inflate(R.layout.list_item_yuyuehos, null);
            holder = new HospitalViewHolder(this);
            holder.hospitalNameView = (TextView) convertView.findViewById(R.id.tv_yyhos);
            convertView.setTag(holder);
        } else {
            holder = (HospitalViewHolder) convertView.getTag();
        }

        // Every element must be a ZoneItem, or this cast throws ClassCastException.
        ZoneItem item = (ZoneItem) hospitals.get(position);
        holder.hospitalNameView.setText(item.getZoneName());

        return convertView;
    }

}
