/*
 * Builds a full-screen, bottom-anchored popup and shows it at once, listing the activity's
 * hospitalList through HospitalListAdapter. HospitalItemClickListener handles a tap and closes the
 * popup.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solraren.babyplan.R;

public class HospitalPopupWindow extends PopupWindow {

    final FanxiangReserveActivity reserveActivity;

    public HospitalPopupWindow(final FanxiangReserveActivity activity, Context context, View parent) {

        super(context);
        this.reserveActivity = activity;

        View view = View.inflate(context, R.layout.item_selecthos_popupwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bbjh_fade_ins));

        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        // Starts one animation on the whole content and one on the inner ll_popup panel.
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // The background drawable lets an outside touch or the back key dismiss this focusable
        // popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        ListView listView = (ListView) view.findViewById(R.id.lv_zones);
        // The adapter is given the activity's own hospitalList, so a position tapped here indexes
        // that same list.
        HospitalListAdapter listAdapter = new HospitalListAdapter(activity, activity.hospitalList);
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new HospitalItemClickListener(this));
    }

}
