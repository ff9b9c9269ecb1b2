/*
 * Downloads an image on whatever thread runs it and decodes it. On success it hands a
 * BitmapDrawable to the application object on the UI thread. A failed download or data that cannot
 * be decoded leaves the application's drawable unchanged.
 */
package com.solraren.babyplan.utils.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * 在后台线程下载要分享的图片，下载好后交给 application 的 mDrawable
 */
class ShareImageRunnable implements Runnable {

	final ShareMainBoardActivity activity;
	private final String imageUrl;

	ShareImageRunnable(ShareMainBoardActivity activity, String imageUrl) {
		this.activity = activity;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		byte[] data = HttpUtil.httpGet(imageUrl);
		final Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.application.setmDrawable(new BitmapDrawable(activity.getResources(), bitmap));
				}
			});
		}
	}
}
