/*
 * Grid adapter that lists the circle names in WriteArticleActivity.talkEntities and highlights one
 * of them. The count and texts are read from the activity's list on every call, so changes to that
 * list show after notifyDataSetChanged. selectedPosition marks the highlighted cell.
 */
package com.solraren.babyplan.ui.bbs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraren.babyplan.R;

/**
 * 话题标题的适配类
 *
 */
class TalkTitleAdapter extends BaseAdapter {
    final WriteArticleActivity activity;

    /**
     * -1 matches no index, so no cell is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;
    private LayoutInflater inflater = null;

    /**
     * 构造器
     *
     * @param activity 所属的 Activity
     */
    public TalkTitleAdapter(WriteArticleActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * 设置选中
     *
     * @param position 选中的位置
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return activity.talkEntities.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the index itself rather than the entity; the entity is looked up in talkEntities
        // by that index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view reuses the holder stored in its tag, so findViewById runs only when a
        // cell is first inflated.
        TalkTitleViewHolder talkTitleViewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.griditem_talktitle, null);
            talkTitleViewHolder = new TalkTitleViewHolder(this);
            talkTitleViewHolder.titleText = (TextView) view.findViewById(R.id.gridview_title_text);
            view.setTag(talkTitleViewHolder);
        } else {
            talkTitleViewHolder = (TalkTitleViewHolder) view.getTag();
        }

        talkTitleViewHolder.titleText.setText(activity.talkEntities.get(i).getCircleChildName());
        // Both branches set the background and the text colour, because a recycled view may still
        // carry the highlighted look from another position.
        if (this.selectedPosition == i) {
            view.setBackgroundResource(R.drawable.roundrect_writetalk_talktitle_bg);
            talkTitleViewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.bbs_blue));
        } else {
            view.setBackground(null);
            talkTitleViewHolder.titleText.setTextColor(activity.getResources().getColor(R.color.bbs_gray));
        }
        return view;
    }
}
