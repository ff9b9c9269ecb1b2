/*
 * Feeds a Gallery an endless run of image views built from the JSON items that GalleryListCallback
 * appends, and handles taps on them. Positions go up to Integer.MAX_VALUE and are mapped back into
 * the list with modulo, so the strip wraps around. A tap passes either the item's url or its Id to
 * the next screen as an application value before starting that screen.
 */
package com.solraren.babyplan.ui.main.yuer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.vaccineinfo.VaccineContentActivity;
import com.solraren.babyplan.ui.vaccineinfo.VaccineInfoActivity;
import com.lidroid.xutils.BitmapUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 育儿页轮播图：每张图是一条疫苗知识（Id、标题、图片、url）。点击时，有网页的在 VaccineInfoActivity
 * 中打开（全局变量 "url"），其余由 VaccineContentActivity 按 Id 读取（全局变量 "vaccineknowledge"）。
 */
class AdGalleryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	private final Activity activity;
	private final BitmapUtils bitmapUtils;
	final List<JSONObject> items = new ArrayList<JSONObject>();

	AdGalleryAdapter(Activity activity) {
		this.activity = activity;
		bitmapUtils = ImageLoader.getInstance(activity).getBitmapUtils(R.drawable.pic_image_break);
	}

	/** 图片循环显示，所以位置不设上限 */
	@Override
	public int getCount() {
		// An empty list reports zero items, which also keeps getItem from taking a modulo by zero.
		return items.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		// With three items, position 7 maps to items.get(1).
		return items.get(position % items.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as-is; only its description and image are rebound below.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(activity);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.MATCH_PARENT, Gallery.LayoutParams.MATCH_PARENT));
		}
		JSONObject item = (JSONObject) getItem(position);
		imageView.setContentDescription(item.optString("标题"));
		// The address is the item's image field with a .jpg suffix. optString gives an empty
		// string when the field is missing.
		bitmapUtils.display(imageView, "http://api-one.example/" + item.optString("图片") + ".jpg");
		return imageView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		JSONObject item = (JSONObject) getItem(position);
		MyApplication application = (MyApplication) activity.getApplication();
		String url = item.optString("url");
		// optString returns an empty string for a missing url, so such items take the Id path.
		if (url.length() > 0) {
			application.addValue("url", url);
			activity.startActivity(new Intent(activity, VaccineInfoActivity.class));
		} else {
			application.addValue("vaccineknowledge", item.optString("Id"));
			activity.startActivity(new Intent(activity, VaccineContentActivity.class));
		}
	}
}
