/*
 * Formats parsed times as relative labels within a day and otherwise by their pattern, maps
 * gallery Uris to file paths, and writes bitmaps as JPEG files. saveBitmap, saveBitmapFile and
 * uploadImage all end in writeJpeg, and the two delete methods clear the cache directory that
 * saveBitmap fills for bare names.
 */
package com.solraren.babyplan.utils.common;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间显示和图片文件工具
 */
public class DateUtils {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/**
	 * 按 pattern 解析 time，一天以内显示为 "刚刚"、"N分钟前"、"N小时前"，更早的按 pattern 显示；
	 * 无法解析时原样返回
	 */
	public static String formatDate(String time, String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Date date;
		try {
			date = format.parse(time);
		} catch (ParseException e) {
			return time;
		}
		// Example: a time 90 minutes ago gives 5,400,000 ms, which is past HOUR, so 5,400,000 /
		// HOUR = 1 and the label is "1小时前". A time 150 s ago gives "2分钟前".
		long passed = System.currentTimeMillis() - date.getTime();
		// Times in the future, and those a day or more old, are formatted again from the parsed
		// date by the same pattern.
		if (passed < 0 || passed >= DAY) {
			return format.format(date);
		}
		if (passed < MINUTE) {
			return "刚刚";
		}
		if (passed < HOUR) {
			return passed / MINUTE + "分钟前";
		}
		return passed / HOUR + "小时前";
	}

	public static String formatTimestamp(String time, String pattern) {
		return AppUtils.formatTimestamp(time, pattern);
	}

	/**
	 * 相册返回的 Uri 对应的文件路径
	 */
	public static String getPathFromUri(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// getColumnIndexOrThrow throws if the provider has no DATA column. A null or empty
				// cursor leaves path null.
				path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * 保存为 JPEG：带目录的路径原样写入，单独的名称写到图片缓存目录的 name.JPEG；
	 * bitmap 为 null 时不写
	 */
	public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
		// A path without a separator counts as a bare name: "a1" becomes imageCacheDirPath +
		// "a1.JPEG", joined with no separator added.
		if (path.indexOf(File.separatorChar) < 0) {
			path = AppConfig.imageCacheDirPath + path + ".JPEG";
		}
		writeJpeg(bitmap, new File(path));
	}

	/**
	 * 保存到手机相册目录（AppConfig.pictureDirPath）的 name.jpg
	 */
	public static void saveBitmapFile(Bitmap bitmap, String name) throws IOException {
		writeJpeg(bitmap, new File(AppConfig.pictureDirPath, name + ".jpg"));
	}

	/**
	 * 准备上传的图片：压缩保存到图片缓存目录的 id.JPEG
	 */
	public static void uploadImage(Bitmap bitmap, String id) {
		try {
			saveBitmap(bitmap, id);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void writeJpeg(Bitmap bitmap, File file) throws IOException {
		if (bitmap == null) {
			return;
		}
		// Missing directories are created first. A null bitmap has already returned above, so it
		// creates no directory and no file.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// The finally block closes the stream even when compress or flush throws. Quality 90 is on
		// the 0 to 100 JPEG scale.
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
		} finally {
			out.close();
		}
	}

	/**
	 * 删除图片缓存目录中的文件
	 */
	public static void deleteFile(String name) {
		new File(AppConfig.imageCacheDirPath, name).delete();
	}

	/**
	 * 清空图片缓存目录
	 */
	public static void deleteAllFiles() {
		File[] files = new File(AppConfig.imageCacheDirPath).listFiles();
		// listFiles returns null when the directory is missing or is not a directory. Only files
		// are deleted, and subdirectories stay.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isFile()) {
				file.delete();
			}
		}
	}
}
