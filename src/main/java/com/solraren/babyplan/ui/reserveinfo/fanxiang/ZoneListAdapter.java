/*
 * Adapts a List of ZoneItem objects to a ListView, with one list_item_yuyuezone row per item
 * showing its zone name. Rows are recycled through ZoneViewHolder.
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

public class ZoneListAdapter extends BaseAdapter {

    /**
     * 区域列表，每项为ZoneItem
     */
    private List zones;
    /**
     * LayoutInflater对象，用于解析list_item_yuyuezone布局文件
     */
    private LayoutInflater inflater;
    /**
     * 构造方法，初始化LayoutInflater对象和区域列表
     *
     * @param context  运行上下文activity
     * @param zoneList 区域列表
     */
    public ZoneListAdapter(Context context, List zoneList) {
        this.inflater = LayoutInflater.from(context);
        // The list is stored without copying, so the count and the rows follow the caller's list.
        this.zones = zoneList;
    }

    /**
     * List Item项数量
     *
     * @return List Item项数量
     */
    public int getCount() {
        return this.zones.size();
    }

    public Object getItem(int arg0) {
        // Item and id lookups return null and 0; callers work from positions in the backing list.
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
        ZoneViewHolder holder;
        // A null convertView means a fresh row, so it is inflated and its tv_yytime TextView is
        // kept in a holder tag for recycled rows to reuse.
        if (convertView == null) {
            //运用LayoutInflater类加载list_item_yuyuezone布局文件
            convertView = inflater.inflate(R.layout.list_item_yuyuezone, null);
            holder = new ZoneViewHolder(this);
            holder.zoneTimeView = (TextView) convertView.findViewById(R.id.tv_yytime);
            convertView.setTag(holder);
        } else {
            holder = (ZoneViewHolder) convertView.getTag();
        }

        // Each element must be a ZoneItem, or the cast throws.
        ZoneItem item = (ZoneItem) zones.get(position);
        holder.zoneTimeView.setText(item.getZoneName());

        return convertView;
    }

}
