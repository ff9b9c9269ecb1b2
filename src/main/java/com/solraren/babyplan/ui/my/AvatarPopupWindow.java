/*
 * Shows a full-screen popup with camera, photo and cancel buttons for MyOwnInfoActivity. The
 * constructor builds, animates and shows it at once, then attaches one listener per button. Each
 * listener holds this popup: the camera and photo listeners reach PhotoPicker through its activity
 * field, and all three close it through dismiss.
 */
package com.solraren.babyplan.ui.my;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solraren.babyplan.R;

public class AvatarPopupWindow extends PopupWindow {

    /**
     * The camera and photo listeners pass this activity to PhotoPicker.
     */
    final MyOwnInfoActivity activity;

    public AvatarPopupWindow(MyOwnInfoActivity activity, Context mContext, View parent) {
        this.activity = activity;
        View view = View.inflate(mContext, R.layout.item_popupwindows, null);
        // The whole overlay fades in while the inner button panel slides up from the bottom.
        view.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.bbjh_fade_ins));
        LinearLayout ll_popup = (LinearLayout) view
                .findViewById(R.id.ll_popup);
        ll_popup.startAnimation(AnimationUtils.loadAnimation(mContext,
                R.anim.push_bottom_in_2));

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platform versions, together with the focusable and outside-touchable flags set here.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);
        // The popup is shown before the buttons are wired. Both steps run in this constructor on
        // the UI thread, so no click can arrive before the listeners are set.
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        update();

        Button bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);
        Button bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);

        bt1.setOnClickListener(new AvatarCameraListener(this));
        bt2.setOnClickListener(new AvatarPhotoListener(this));
        bt3.setOnClickListener(new AvatarCancelListener(this));
    }

}
