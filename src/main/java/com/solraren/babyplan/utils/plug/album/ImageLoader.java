package com.solraren.babyplan.utils.plug.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册图片加载：decodes small bitmaps of album pictures off the main thread and keeps them in a
 * memory cache shared by all loaders.
 */
public class ImageLoader {

	/** Longest side of a decoded picture when no thumbnail file exists. */
	private static final int MAX_SIDE = 256;

	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};
	private static final ExecutorService executor = Executors.newFixedThreadPool(2);

	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Loads the thumbnail, or a reduced copy of the source when there is none, and hands it to the
	 * callback with the source path as args[0].
	 */
	public void displayBitmap(final ImageView imageView, final String thumbnailPath, final String sourcePath,
			final ImageLoadCallback callback) {
		final boolean useThumbnail = thumbnailPath != null && new File(thumbnailPath).exists();
		final String key = useThumbnail ? thumbnailPath : sourcePath;
		if (key == null) {
			return;
		}
		Bitmap cached = cache.get(key);
		if (cached != null) {
			if (callback != null) {
				callback.onImageLoaded(imageView, cached, sourcePath);
			}
			return;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = useThumbnail ? BitmapFactory.decodeFile(key) : decodeSmall(key);
				if (bitmap != null) {
					cache.put(key, bitmap);
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (callback != null) {
							callback.onImageLoaded(imageView, bitmap, sourcePath);
						}
					}
				});
			}
		});
	}

	private static Bitmap decodeSmall(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
