/*
 * Serves as the listener of a fade-out animation on a FadeImageView. When the fade-out ends, it
 * sets the new bitmap and starts the view's fade-in animation.
 */
package com.solraren.babyplan.utils.widget;

import android.graphics.Bitmap;
import android.view.animation.Animation;

/**
 * 淡出结束后换上新图片，再淡入
 */
class FadeInListener implements Animation.AnimationListener {

	final FadeImageView view;
	private final Bitmap bitmap;

	FadeInListener(FadeImageView view, Bitmap bitmap) {
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The bitmap is swapped only at the end, so the old image stays on screen throughout the
		// fade-out.
		view.setImageBitmap(bitmap);
		view.startAnimation(view.getAlphaIn());
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
