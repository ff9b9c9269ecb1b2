/*
 * Small stand-in for xUtils' BitmapUtils, written for this project. display() shows the loading
 * image, then loads the picture in the background: an http(s) uri is downloaded once into the
 * disk cache folder, any other uri is read as a local file path. The bitmap (or the failed
 * image) is set on the main thread: as the image of an ImageView, as the background of another
 * view, or handed to the caller's callback. When display() is called again for the same view
 * before a load ends, only the last call's picture is shown.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.task.PriorityExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {

	private static final String TAG = "BitmapUtils";
	private static final int TIMEOUT = 15000;

	private static final PriorityExecutor executor = new PriorityExecutor(3);

	private final Context context;
	private final File diskCacheDir;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * The latest display() call for each view, touched on the main thread only.
	 */
	private final Map<View, Object> latestLoads = new WeakHashMap<View, Object>();

	private int loadingImage;
	private int loadFailedImage;
	private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	/**
	 * An empty diskCachePath means a folder in the application's cache directory.
	 */
	public BitmapUtils(Context context, String diskCachePath) {
		this.context = context;
		if (TextUtils.isEmpty(diskCachePath)) {
			diskCacheDir = new File(context.getCacheDir(), "bitmapCache");
		} else {
			diskCacheDir = new File(diskCachePath);
		}
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
		return this;
	}

	public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
		return this;
	}

	public void display(View container, String uri) {
		display(container, uri, null);
	}

	/**
	 * With a callback, the callback is told the outcome and the picture is not set here.
	 */
	public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
		final Object load = new Object();
		latestLoads.put(container, load);
		final int failedImage = loadFailedImage;
		final Bitmap.Config config = bitmapConfig;
		if (loadingImage != 0) {
			showResource(container, loadingImage);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final BitmapLoadFrom from = uri != null && uri.startsWith("http") && getBitmapFileFromDiskCache(uri) == null
						? BitmapLoadFrom.URI : BitmapLoadFrom.DISK_CACHE;
				final Bitmap bitmap = loadBitmap(uri, config);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (latestLoads.get(container) != load) {
							return;
						}
						latestLoads.remove(container);
						if (callBack != null && bitmap != null) {
							callBack.onLoadCompleted(container, uri, bitmap, new BitmapDisplayConfig(), from);
						} else if (callBack != null) {
							callBack.onLoadFailed(container, uri,
									failedImage != 0 ? context.getResources().getDrawable(failedImage) : null);
						} else if (bitmap != null) {
							showBitmap(container, bitmap);
						} else if (failedImage != 0) {
							showResource(container, failedImage);
						}
					}
				});
			}
		});
	}

	/**
	 * The disk cache file of a downloaded uri, or null when it has not been downloaded.
	 */
	public File getBitmapFileFromDiskCache(String uri) {
		if (TextUtils.isEmpty(uri)) {
			return null;
		}
		File file = diskCacheFile(uri);
		return file.exists() ? file : null;
	}

	private Bitmap loadBitmap(String uri, Bitmap.Config config) {
		if (TextUtils.isEmpty(uri)) {
			return null;
		}
		try {
			File file;
			if (uri.startsWith("http://") || uri.startsWith("https://")) {
				file = diskCacheFile(uri);
				if (!file.exists()) {
					download(uri, file);
				}
			} else {
				file = new File(uri);
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = config;
			return BitmapFactory.decodeFile(file.getPath(), options);
		} catch (IOException e) {
			Log.w(TAG, "cannot load " + uri + ": " + e);
			return null;
		}
	}

	private void download(String uri, File file) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
		connection.setConnectTimeout(TIMEOUT);
		connection.setReadTimeout(TIMEOUT);
		try {
			int status = connection.getResponseCode();
			if (status >= 300) {
				throw new IOException("HTTP " + status);
			}
			diskCacheDir.mkdirs();
			File temp = File.createTempFile("load", ".tmp", diskCacheDir);
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			try {
				byte[] buffer = new byte[8192];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				out.close();
				in.close();
			}
			if (!temp.renameTo(file)) {
				temp.delete();
				throw new IOException("cannot write " + file);
			}
		} finally {
			connection.disconnect();
		}
	}

	private File diskCacheFile(String uri) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(uri.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (byte b : digest) {
				name.append(String.format("%02x", b & 0xff));
			}
			return new File(diskCacheDir, name.toString());
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	private void showBitmap(View container, Bitmap bitmap) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageBitmap(bitmap);
		} else {
			container.setBackground(new BitmapDrawable(context.getResources(), bitmap));
		}
	}

	private void showResource(View container, int resId) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageResource(resId);
		} else {
			container.setBackgroundResource(resId);
		}
	}
}
