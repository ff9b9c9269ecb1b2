/*
 * Full-screen popup that lists the activity's districts and sends a pick to ZoneItemClickListener.
 * Building it also shows it at the bottom of the parent view, so the constructor is the only call
 * needed.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.solraren.babyplan.R;

public class ZonePopupWindow extends PopupWindow
{
  final FanxiangReserveActivity activity;

  public ZonePopupWindow(FanxiangReserveActivity activity, Context context, View parent)
  {
    super(context);

    this.activity = activity;

    View view = View.inflate(context, R.layout.item_selectzone_popupwindows, null);
    view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bbjh_fade_ins));

    LinearLayout ll_popup = (LinearLayout)view.findViewById(R.id.ll_popup);
    ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));

    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    // A background drawable together with outside touch lets a tap outside the content dismiss the
    // popup; being focusable lets it take key events such as back.
    setBackgroundDrawable(new BitmapDrawable());
    setFocusable(true);
    setOutsideTouchable(true);
    setContentView(view);
    showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    update();

    ListView listView = (ListView)view.findViewById(R.id.lv_zones);
    // The adapter and the click handler both index the activity's cityList, so a row position maps
    // to the same ZoneItem.
    listView.setAdapter(new ZoneListAdapter(activity, activity.cityList));
    listView.setOnItemClickListener(new ZoneItemClickListener(this));
  }
}
