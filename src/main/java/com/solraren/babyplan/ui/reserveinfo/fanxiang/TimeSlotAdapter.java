/*
 * Lists the fixed appointment time labels from AppConfig.appointmentTimeSlots, one
 * list_item_yuyuetime row each, recycling rows through TimeSlotViewHolder. Positions match the
 * arrays read by BabyItemClickListener.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.utils.common.AppConfig;

public class TimeSlotAdapter extends BaseAdapter {

    /**
     * LayoutInflater对象，用于解析list_item_yuyuetime布局文件
     */
    private LayoutInflater inflater;

    /**
     * 构造方法，初始化LayoutInflater对象
     *
     * @param context 运行上下文activity
     */
    public TimeSlotAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 预约时间段数量
     *
     * @return 预约时间段数量
     */
    public int getCount() {
        // The count comes from the label array alone, but BabyItemClickListener also indexes
        // appointmentTimeCodes with the same position.
        return AppConfig.appointmentTimeSlots.length;
    }

    /**
     * Item and id lookups return null and 0; the click handler reads the AppConfig arrays by
     * position instead.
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
        TimeSlotViewHolder holder;
        // With no row to recycle, a row is inflated and its TextView is stored in a holder tag, so
        // reused rows skip the lookup.
        if (convertView == null) {
            //运用LayoutInflater类加载list_item_yuyuetime布局文件
            convertView = inflater.inflate(R.layout.list_item_yuyuetime, null);
            holder = new TimeSlotViewHolder(this);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_yytime);
            convertView.setTag(holder);
        } else {
            holder = (TimeSlotViewHolder) convertView.getTag();
        }

        holder.timeView.setText(AppConfig.appointmentTimeSlots[position]);
        return convertView;
    }

}
