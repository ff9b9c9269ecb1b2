/*
 * Keeps one shared instance that reads picture rows from the media store and groups them by bucket
 * id into ImageBucket objects. init must supply a content resolver before getImageBuckets, and
 * later reads reuse the grouped result until refresh is asked for.
 */
package com.solraren.babyplan.utils.plug.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 相册助手：reads the phone's pictures from the media store and groups them into albums
 * (ImageBucket), newest pictures first.
 */
public class AccessTokenStore {

	private static AccessTokenStore instance;

	private ContentResolver resolver;
	private final LinkedHashMap<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
	private boolean loaded = false;

	public static AccessTokenStore getInstance() {
		if (instance == null) {
			instance = new AccessTokenStore();
		}
		return instance;
	}

	public void init(Context context) {
		// Only the first resolver is kept, so later init calls do nothing.
		if (resolver == null) {
			resolver = context.getContentResolver();
		}
	}

	/**
	 * The albums, read once; refresh reads the media store again.
	 */
	public List getImageBuckets(boolean refresh) {
		if (refresh || !loaded) {
			loadBuckets();
		}
		// Each call returns a new list, but it holds the same ImageBucket objects as the map.
		return new ArrayList(buckets.values());
	}

	private void loadBuckets() {
		buckets.clear();
		// 缩略图：image id -> thumbnail file
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Maps image id to thumbnail file. Images with no row here get a null
				// thumbnailPath.
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		// Rows come newest-modified first, and the LinkedHashMap keeps first-seen order. So albums
		// are ordered by their newest picture, and the pictures inside each album run newest
		// first.
		cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String bucketId = cursor.getString(1);
				ImageBucket bucket = buckets.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					// The album's name comes from its first, newest row.
					bucket.bucketName = cursor.getString(2);
					buckets.put(bucketId, bucket);
				}
				ImageItem item = new ImageItem();
				item.imagePath = cursor.getString(3);
				item.thumbnailPath = thumbnails.get(cursor.getString(0));
				bucket.imageList.add(item);
			}
			cursor.close();
		}
		// This is set even when a query gave no cursor, so an empty result is not read again
		// without a refresh.
		loaded = true;
	}
}
