/*
 * Builds a full-screen popup and shows it at once, anchored to the bottom of a parent view, with
 * the appointment time slots listed through TimeSlotAdapter. A tap is handled by
 * BabyItemClickListener, which reads the slot arrays and writes the choice back into the owning
 * reserve activity.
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

public class BabyPopupWindow extends PopupWindow {

    final FanxiangReserveActivity reserveActivity;

    public BabyPopupWindow(final FanxiangReserveActivity activity, Context context, View parent) {

        super(context);
        this.reserveActivity = activity;
        View view = View.inflate(context, R.layout.item_selectbaby_popupwindows, null);
        // Two animations start here: one on the whole content view and one on the inner ll_popup
        // panel.
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bbjh_fade_ins));

        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // A background drawable is set so that an outside touch or the back key can dismiss this
        // focusable popup.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The popup is shown before its list is filled; the adapter and click listener are
        // attached afterwards on the already visible view.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        ListView listView = (ListView) view.findViewById(R.id.lv_babys);
        TimeSlotAdapter listAdapter = new TimeSlotAdapter(activity);
        listView.setAdapter(listAdapter);

        listView.setOnItemClickListener(new BabyItemClickListener(this));
    }

}
