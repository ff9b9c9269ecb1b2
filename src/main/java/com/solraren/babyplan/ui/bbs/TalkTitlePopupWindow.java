/*
 * Full-screen popup that lets the user pick a circle for a new article in WriteArticleActivity.
 * The constructor inflates the layout, starts the fade and slide-in animations and shows the
 * window at the bottom of parent. It then builds a TalkTitleAdapter over the activity's
 * talkEntities, stores the grid and adapter on the activity and highlights selectedIndex. Finally
 * it installs TalkTitleItemClickListener, which writes the choice back to the activity and
 * dismisses this popup.
 */
package com.solraren.babyplan.ui.bbs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solraren.babyplan.R;

/**
 * 话题标题的弹出框
 */
public class TalkTitlePopupWindow extends PopupWindow {
    final WriteArticleActivity activity;

    /**
     * 构造器
     *
     * @param activity 所属的 Activity
     * @param context  上下文
     * @param parent   父视图
     */
    @SuppressWarnings("deprecation")
    public TalkTitlePopupWindow(WriteArticleActivity activity, Context context, View parent) {
        super(context);
        this.activity = activity;
        View mView = View.inflate(context, R.layout.item_selecttalk_popupwindows, null);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.bbjh_fade_ins);
        mView.startAnimation(animation);
        LinearLayout ll_popup = (LinearLayout) mView.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.FILL_PARENT);
        // A background drawable lets outside touches dismiss the popup on older platform versions.
        // The bitmap is sized from activity.metrics, which must be filled before this runs;
        // ALPHA_8 uses one byte per pixel, so 1080x1920 takes about 2 MB.
        setBackgroundDrawable(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(activity.metrics.widthPixels, activity.metrics.heightPixels, Bitmap.Config.ALPHA_8)));
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(mView);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();
        // The grid is looked up in mView, the popup's content, so it is filled after the window is
        // already showing.
        activity.talkGrid = (GridView) mView.findViewById(R.id.gridview_talktitle);
        activity.talkAdapter = new TalkTitleAdapter(activity);
        activity.talkGrid.setAdapter(activity.talkAdapter);
        activity.talkAdapter.setSelectedPosition(activity.selectedIndex);
        activity.talkGrid.setOnItemClickListener(new TalkTitleItemClickListener(this));
    }
}
