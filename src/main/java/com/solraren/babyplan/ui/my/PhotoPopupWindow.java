/*
 * Full-screen bottom popup that offers camera, gallery and cancel choices for MyBabyInfoActivity.
 * The constructor shows it at once over the given parent, so creating an instance opens the menu.
 * Each button listener keeps a reference to this popup, reaches the activity through it and
 * dismisses the popup after acting.
 */
package com.solraren.babyplan.ui.my;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solraren.babyplan.R;

public class PhotoPopupWindow extends PopupWindow {
    final MyBabyInfoActivity activity;

    // 构造方法
    public PhotoPopupWindow(MyBabyInfoActivity myBabyInfoActivity, Context context, View parent) {

        super(context);
        activity = myBabyInfoActivity;
        View view = View.inflate(context, R.layout.item_popupwindows, null);
        view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bbjh_fade_ins));
        LinearLayout ll_popup = (LinearLayout) view.findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
        setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // With a non-null background, PopupWindow can close on an outside touch or the back key,
        // together with the two flags below.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        // Listeners are attached after the popup is shown, which works because clicks only arrive
        // later on the UI thread.
        Button camera = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button photo = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button cancel = (Button) view.findViewById(R.id.item_popupwindows_cancel);
        camera.setOnClickListener(new CameraClickListener(this));
        photo.setOnClickListener(new PhotoClickListener(this));
        cancel.setOnClickListener(new CancelClickListener(this));
    }
}
