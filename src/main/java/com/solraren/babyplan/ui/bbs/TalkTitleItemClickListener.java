/*
 * Handles a tap on a circle name in the popup grid. The chosen entity's name goes to the
 * activity's title view, its id to circleId and its index to selectedIndex; the grid adapter is
 * then notified and the popup closes.
 */
package com.solraren.babyplan.ui.bbs;

import android.view.View;
import android.widget.AdapterView;

/**
 * GridView点击
 */
class TalkTitleItemClickListener implements AdapterView.OnItemClickListener {
    final TalkTitlePopupWindow popup;

    TalkTitleItemClickListener(TalkTitlePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        popup.activity.talkTitle.setText(popup.activity.talkEntities.get(position).getCircleChildName());
        popup.activity.circleId = popup.activity.talkEntities.get(position).getCircleChildId();
        popup.activity.selectedIndex = position;
        popup.activity.talkAdapter.notifyDataSetChanged();
        popup.dismiss();
    }
}
