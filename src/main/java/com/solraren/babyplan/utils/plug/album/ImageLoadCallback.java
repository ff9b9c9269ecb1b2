package com.solraren.babyplan.utils.plug.album;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Called on the main thread when ImageLoader has a bitmap for a view; args[0] is the source path
 * that was asked for.
 */
public interface ImageLoadCallback {

	void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... args);
}
