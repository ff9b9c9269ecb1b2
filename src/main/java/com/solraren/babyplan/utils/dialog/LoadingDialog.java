/*
 * Shows a loading indicator made of two images spinning in opposite directions, a text label and
 * an animated row of dots. The constructor builds the views and the animations. show() starts the
 * spins and the dot loop in LoadingHandler, which keeps rescheduling itself only while the dialog
 * is showing. dismiss() cancels both spins, and a tap on the content view dismisses through
 * LoadingCancelListener when cancelable is set.
 */
package com.solraren.babyplan.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.controller.ActionCallback;

public class LoadingDialog extends Dialog {

    private ImageView routeImage;
    private ImageView innerRouteImage;
    private TextView label;
    TextView  dotsText;
    Handler   dotHandler;

    /**
     * Mirrored from setCancelable so LoadingCancelListener can check it; true by default.
     */
    boolean cancelable = true;
    ActionCallback dismissCallback;

    private RotateAnimation outerRotation;
    private RotateAnimation innerRotation;

    /**
     * Never changed in this class, so loadingLayout is set to GONE.
     */
    private boolean loadingVisible = false;
    private RelativeLayout loadingLayout;

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog_bocop);
        this.dotHandler = new LoadingHandler(this);
        initView();
    }

    private void initView() {
        View contentView = View.inflate(getContext(), R.layout.activity_custom_loding_dialog_layout, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        // Goes through the override below, so the cancelable field stays in step with the Dialog's
        // own flag.
        setCancelable(true);
        contentView.setOnClickListener(new LoadingCancelListener(this));
        routeImage = (ImageView) findViewById(R.id.iv_route);
        innerRouteImage = (ImageView) findViewById(R.id.iv_route_nei);
        label = (TextView) findViewById(R.id.tv);
        loadingLayout = (RelativeLayout) findViewById(R.id.rlyt_loading);
        if (this.loadingVisible) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
        dotsText = (TextView) findViewById(R.id.tv_point);
        // Only builds the animations; show() starts them.
        startAnimations();
        // 自定义动画效果 弹窗淡入
        getWindow().setWindowAnimations(R.anim.bbjh_alpha_in);
    }

    private void startAnimations() {
        // The outer image turns from 360 to 0 degrees and the inner from 0 to 360, each about its
        // own centre, once every 2000 ms, repeating without end (repeat count -1).
        this.outerRotation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.outerRotation.setDuration(2000L);
        this.outerRotation.setRepeatCount(-1);
        this.outerRotation.setRepeatMode(Animation.RESTART);
        this.outerRotation.setStartTime(Animation.START_ON_FIRST_FRAME);
        this.innerRotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.innerRotation.setDuration(2000L);
        this.innerRotation.setRepeatCount(-1);
        this.innerRotation.setRepeatMode(Animation.RESTART);
        this.innerRotation.setStartTime(Animation.START_ON_FIRST_FRAME);
    }

    public void dismiss() {
        // Cancels the spins before the window goes away; the dot loop stops by itself once
        // isShowing() is false.
        this.outerRotation.cancel();
        this.innerRotation.cancel();
        super.dismiss();
    }

    public void setCancelable(boolean flag) {
        this.cancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getContext().getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes into the label view rather than the window title. label is set in the
        // constructor, so this works before show().
        label.setText(title);
    }

    @Override
    public void show() {
        routeImage.startAnimation(outerRotation);
        innerRouteImage.startAnimation(innerRotation);
        // Removing any pending dot message first keeps a repeated show() from running two dot
        // loops at once.
        dotHandler.removeMessages(1);
        dotHandler.sendEmptyMessage(1);
        super.show();
    }
}
