/*
 * Singleton that hands out one lazily built BitmapUtils, resetting its default images and bitmap
 * config on every request.
 */
package com.solraren.babyplan.annotation.base;

import android.content.Context;
import android.graphics.Bitmap;

import com.lidroid.xutils.BitmapUtils;

/**
 * 图片加载器
 */
public class ImageLoader {

	private static ImageLoader instance;
	private BitmapUtils bitmapUtils;
	private Context context;

	private ImageLoader(Context context) {
		this.context = context;
	}

	/**
	 * Later calls ignore their context; the first one is kept.
	 */
	public static ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context);
		}
		return instance;
	}

	public BitmapUtils getBitmapUtils(int defaultResid) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context, "");
		}
		// Changes the one shared BitmapUtils, so the latest defaultResid becomes the loading and
		// failure image for all its users.
		bitmapUtils.configDefaultLoadingImage(defaultResid);
		bitmapUtils.configDefaultLoadFailedImage(defaultResid);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		return bitmapUtils;
	}

}
