/*
 * Builds each album cell in code on first use and reuses it afterwards, setting its label and
 * asking ImageLoader for the cover of the album's first picture. The source path is stored as the
 * cover's tag, so coverCallback can drop bitmaps meant for an album the cell no longer shows.
 */
package com.solraren.babyplan.utils.plug.album;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 相册列表：one cell per album with its newest picture as cover and "name(count)" under it.
 */
public class ImageBucketAdapter extends BaseAdapter {

	private final Activity activity;
	private final List buckets;
	private final ImageLoader imageLoader = new ImageLoader();

	/**
	 * Applies a bitmap only while the view's tag still equals args[0], the source path that was
	 * asked for. Null bitmaps from failed decodes are ignored.
	 */
	private final ImageLoadCallback coverCallback = new ImageLoadCallback() {
		@Override
		public void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... args) {
			// A recycled cell may show another album by now.
			if (bitmap != null && args[0] != null && args[0].equals(imageView.getTag())) {
				imageView.setImageBitmap(bitmap);
			}
		}
	};

	public ImageBucketAdapter(Activity activity, List buckets) {
		this.activity = activity;
		this.buckets = buckets;
	}

	@Override
	public int getCount() {
		// A null list shows no cells.
		return buckets == null ? 0 : buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = (LinearLayout) convertView;
		if (cell == null) {
			// Sizes are in dp scaled by density: 4 dp padding and a 100 dp cover, which is 200 px
			// at density 2.0.
			float density = activity.getResources().getDisplayMetrics().density;
			cell = new LinearLayout(activity);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setPadding((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
			ImageView cover = new ImageView(activity);
			cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cover.setBackgroundColor(Color.LTGRAY);
			cell.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (100 * density)));
			TextView name = new TextView(activity);
			name.setGravity(Gravity.CENTER);
			name.setSingleLine(true);
			name.setTextColor(Color.rgb(0x33, 0x33, 0x33));
			cell.addView(name, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		// Child 0 is the cover and child 1 the label, in the order they were added above.
		ImageView cover = (ImageView) cell.getChildAt(0);
		TextView name = (TextView) cell.getChildAt(1);
		ImageBucket bucket = (ImageBucket) buckets.get(position);
		// An album "Trips" with 12 pictures reads "Trips(12)".
		name.setText(bucket.bucketName + "(" + bucket.imageList.size() + ")");
		// Clearing the image and the tag stops a reused cell from showing the previous album's
		// cover, and makes a late callback for that album fail the tag check.
		cover.setImageBitmap(null);
		cover.setTag(null);
		if (bucket.imageList.size() > 0) {
			ImageItem first = (ImageItem) bucket.imageList.get(0);
			// The tag must be set before displayBitmap, because a cached bitmap goes to the
			// callback at once and the callback checks the tag. An empty album keeps the grey
			// background.
			cover.setTag(first.imagePath);
			imageLoader.displayBitmap(cover, first.thumbnailPath, first.imagePath, coverCallback);
		}
		return cell;
	}
}
