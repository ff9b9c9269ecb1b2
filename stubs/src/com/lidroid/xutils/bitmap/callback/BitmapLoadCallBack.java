/*
 * Small stand-in for xUtils' BitmapLoadCallBack, written for this project. BitmapUtils calls these
 * methods on the main thread in place of setting the picture itself.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

public abstract class BitmapLoadCallBack<T extends View> {

	public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from);

	/**
	 * The drawable is the load-failed image, or null when none is set.
	 */
	public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
