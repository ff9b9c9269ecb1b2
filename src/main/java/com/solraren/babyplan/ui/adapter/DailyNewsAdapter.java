/*
 * Fills a ListView with news rows from a list of NewsEntity items. For each row, getView writes
 * the title, a publish date in yyyy-MM-dd form and the intro. It also passes the image path,
 * joined to a fixed server prefix, to an xUtils BitmapUtils loader. Rows are recycled through a
 * DailyNewsHolder stored as the view tag, so the findViewById lookups run only once for each
 * inflated row.
 */
package com.solraren.babyplan.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.entity.NewsEntity;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class DailyNewsAdapter extends BaseAdapter {
	private final String logTag = "DailyNewsAdapter";

	private Activity activity;
	private LayoutInflater inflater;
	private MyApplication app;

	private List items = new ArrayList();

	private BitmapUtils imageLoader;

	public DailyNewsAdapter(Activity activity, List items) {
		this.activity = activity;
		this.items = items;

		inflater = LayoutInflater.from(activity);
		app = (MyApplication)activity.getApplication();

		// The loader is built once per adapter and shared by every row it binds.
		imageLoader = ImageLoader.getInstance(activity).getBitmapUtils(R.drawable.pic_image_break);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		DailyNewsHolder holder;
		// A null convertView means the list has no row to recycle, so a new row is inflated and
		// its child views are cached in the holder. Otherwise the holder saved earlier by setTag
		// is reused.
		if (convertView == null) {
			holder = new DailyNewsHolder(this);
			view = inflater.inflate(R.layout.list_item_dailynews, null);
			holder.titleView = (TextView) view.findViewById(R.id.tv_dailynews_title);
			holder.timeView = (TextView) view.findViewById(R.id.tv_dailynews_time);
			holder.imageView = (ImageView) view.findViewById(R.id.iv_dailynews);
			holder.introView = (TextView) view.findViewById(R.id.tv_dailynews_jianjie);
			view.setTag(holder);
		} else {
			holder = (DailyNewsHolder) convertView.getTag();
			view = convertView;
		}

		holder.titleView.setText(((NewsEntity) this.items.get(position)).getTitle());
		holder.timeView.setText(AppUtils.formatTimestamp(((NewsEntity) this.items.get(position)).getPublishTime(), "yyyy-MM-dd"));
		// The entity holds only a path, which is appended to a fixed host and port to form the
		// full image address.
		String url_picture = "http://app-server.example:8080" + ((NewsEntity) this.items.get(position)).getImageUrl();
		imageLoader.display(holder.imageView, url_picture);
		holder.introView.setText(((NewsEntity) this.items.get(position)).getIntro());

		return view;
	}
}
