/*
 * Shows recipe rows from a List of RecipeEntity, each with an image, a name and a text. Unlike the
 * article adapter, it reuses any recycled view and rebinds every field on each call. Tapping the
 * image goes to RecipeClickListener, which uses the handler and callback kept here to open the
 * recipe detail screen.
 */
package com.solraren.babyplan.ui.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.annotation.controller.ActionCallback;
import com.solraren.babyplan.ui.entity.RecipeEntity;
import com.solraren.babyplan.utils.widget.RoundAngleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class RecipeAdapter extends BaseAdapter {

	List items = new ArrayList();

	Activity activity;
	MyApplication app;
	Handler handler;
	ActionCallback callback;

	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	
	public RecipeAdapter(Activity activity, List talkList, Handler handler,
			ActionCallback callback) {
		this.activity = activity;
		this.app = (MyApplication) activity.getApplicationContext();
		this.handler = handler;
		this.callback = callback;
		this.inflater = LayoutInflater.from(activity);
		this.items = talkList;
		this.bitmapUtils=ImageLoader.getInstance(activity).getBitmapUtils(R.drawable.pic_image_break);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the entity itself, unlike the other adapters here.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecipeViewHolder holder;
		// Views are inflated only when nothing is recycled; their references are found once and
		// kept in the tag.
		if (null == convertView) {
			convertView = inflater.inflate(R.layout.list_item_recipeitem, null);
			holder = new RecipeViewHolder(this);
			holder.imageView = (RoundAngleImageView) convertView
					.findViewById(R.id.iv_cookbook);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_recipe_title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_recipe_content);
			convertView.setTag(holder);
		} else {
			holder = (RecipeViewHolder) convertView.getTag();
		}

		// The image path is URL-encoded before ".jpg" is added, so spaces and non-ASCII characters
		// are escaped. For example, a path "a b" becomes "a+b.jpg" after the base.
		String path = "http://app-server.example/"
				+ URLEncoder.encode(((RecipeEntity) items.get(position))
						.getImgPath()) + ".jpg";
		bitmapUtils.display(holder.imageView, path);

		holder.titleView.setText(((RecipeEntity) items.get(position)).getName());
		holder.contentView.setText(((RecipeEntity) items.get(position))
				.getContent());

		// A new listener is set on each bind, so a recycled view opens the item now at this
		// position and not the one it first showed.
		holder.imageView.setOnClickListener(new RecipeClickListener(this,position));

		return convertView;
	}
}
