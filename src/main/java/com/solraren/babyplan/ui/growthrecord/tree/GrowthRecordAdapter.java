/*
 * Lists growth record entries, binding each entity's text, date and, for photo entries, its first
 * photo into a row. getView inflates a row and caches its views in a holder the first time, then
 * takes the holder back from the view tag on reuse. The photo is loaded from the local image cache
 * when the file exists, and otherwise from a server path built from the entry's date, user and
 * baby number.
 */
package com.solraren.babyplan.ui.growthrecord.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.entity.GrowthRecordEntity;
import com.solraren.babyplan.utils.common.AppUtils;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GrowthRecordAdapter extends BaseAdapter {

	private final String tag;
	/**
	 * The constructor keeps the caller's list reference itself, so changes the caller makes appear
	 * after notifyDataSetChanged.
	 */
	private List entities = new ArrayList();
	private LayoutInflater inflater;
	private Context context;

	private BitmapUtils bitmapUtils;

	public GrowthRecordAdapter(Context context, List entities) {
		tag = "ZhangSanAdapter";
		this.entities = entities;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		bitmapUtils = ImageLoader.getInstance(context).getBitmapUtils(
				R.drawable.pic_image_break);
	}

	@Override
	public int getCount() {
		return entities.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		GrowthRecordViewHolder holder = null;
		// Only a fresh row is inflated and looked up; a recycled row gets its holder from the tag.
		// Every field set below therefore has to be set on each call, or the row shows the
		// previous entry's values.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_growingdiary, null);
			holder = new GrowthRecordViewHolder(this);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_growingdiarycontent);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.iv_growingdiaryphoto);
			holder.dayLayout = (LinearLayout) convertView
					.findViewById(R.id.llyt_day);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.dayText = (TextView) convertView.findViewById(R.id.tv_day);
			holder.monthText = (TextView) convertView.findViewById(R.id.tv_month);
			holder.yearText = (TextView) convertView.findViewById(R.id.tv_year);
			holder.photoLayout = (RelativeLayout) convertView.findViewById(R.id.rlyt_growingdiaryphoto);
			convertView.setTag(holder);
		} else {
			holder = (GrowthRecordViewHolder) convertView.getTag();
		}
		GrowthRecordEntity entity = (GrowthRecordEntity) entities.get(position);
		//加载数据
		holder.contentText.setText(entity.getContent());
		String addContentType = entity.getType();
		// Type "5" is text only, with the photo area hidden and a green date strip. Type "1" shows
		// the photo with a blue date strip.
		if(addContentType.equals("5")){
			holder.photoLayout.setVisibility(View.GONE);
			holder.dayLayout.setBackgroundColor(context.getResources().getColor(R.color.cpb_green));
		}else if(addContentType.equals("1")){
			holder.photoLayout.setVisibility(View.VISIBLE);
			holder.dayLayout.setBackgroundColor(context.getResources().getColor(R.color.main_blue));
           //加载第一张图片
			List list = AppUtils.splitToList(entity.getImgPaths(),",");
			// Cached copies are named by image id with a ".JPEG" suffix under the image cache
			// directory, while the server path uses ".jpg".
			String photo = com.solraren.babyplan.utils.common.AppConfig.imageCacheDirPath + list.get(0) + ".JPEG";
			File file = new File(photo);
			if(file.exists()){
				bitmapUtils.display(holder.photo,photo);
			}else{
				// The server path nests year, month, day, user and baby number, so all five entity
				// fields decide which file is fetched.
				photo = "http://app.example/saveDir/" + entity.getYear() + "/" + entity.getMonth() + "/" + entity.getDay() + "/"+ entity.getUser() + "/" + entity.getBabynum() + "/" +(String) list.get(0) + ".jpg";
			    bitmapUtils.display(holder.photo,photo);
			}
			
		}
		holder.yearText.setText(entity.getYear());
		holder.monthText.setText(entity.getMonth());
		holder.dayText.setText(entity.getDay());
		// A null time clears the time text of the recycled row.
		if (entity.getTime() != null){
			holder.timeText.setText(AppUtils.formatTimestamp(
					entity.getTime(), "HH:mm"));
		} else {
			holder.timeText.setText("");
		}
		return convertView;
	}

}
