/*
 * ImageView that swaps its bitmap with a fade. setImageBitmapAnim fades the view out over 200 ms
 * and attaches a FadeInListener, holding this view and the new bitmap, to the fade-out. Both
 * animations are built lazily on first use and reused after that.
 */
package com.solraren.babyplan.utils.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

public class FadeImageView extends ImageView {
	Context context;
	
	public FadeImageView(Context context) {
		super(context);
		this.context=context;
	}
	
	public FadeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	public FadeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context=context;
	}

	private AlphaAnimation alphaIn;
	private AlphaAnimation alphaOut;

	final AlphaAnimation getAlphaIn() {
		if (alphaIn != null) {
			return alphaIn;
		} else {
			alphaIn = new AlphaAnimation(0, 1);
			// setFillAfter keeps the end alpha, so the view stays fully transparent after the
			// fade-out and opaque after the fade-in.
			alphaIn.setFillAfter(true);
			alphaIn.setDuration(200);
			return alphaIn;
		}
	}

	private AlphaAnimation getAlphaOut() {
		if (alphaOut != null) {
			return alphaOut;
		} else {
			alphaOut = new AlphaAnimation(1, 0);
			alphaOut.setFillAfter(true);
			alphaOut.setDuration(200);
			return alphaOut;
		}
	}

	public void setImageBitmapAnim(Bitmap bm) {
		// The fade-out object is shared, so each call replaces its listener. A call made during a
		// running fade takes over with its own bitmap.
		getAlphaOut().setAnimationListener(new FadeInListener(this, bm));
		startAnimation(getAlphaOut());
	}
}
