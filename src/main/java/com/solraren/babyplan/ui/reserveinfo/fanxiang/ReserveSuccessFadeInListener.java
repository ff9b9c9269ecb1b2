/*
 * Waits for an animation on ReserveSuccessActivity to finish and then makes its seeButton visible.
 * Start and repeat events are ignored.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.view.View;
import android.view.animation.Animation;

class ReserveSuccessFadeInListener implements Animation.AnimationListener {

    final ReserveSuccessActivity reserveActivity;

    ReserveSuccessFadeInListener(final ReserveSuccessActivity activity) {
        this.reserveActivity = activity;
    }

    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility changes only at the end, not when the animation starts.
        reserveActivity.seeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
