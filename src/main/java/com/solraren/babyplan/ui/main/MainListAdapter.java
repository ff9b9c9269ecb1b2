/*
 * Feeds the main screen list with ValueBag13 items. Position 0 is drawn as a news card with cover,
 * time and summary, and every later position as a post row with image, title, content and reply
 * count. A row is reused only when its holder was built for that same position; otherwise a new
 * layout is inflated and bound. Image URLs come from each item's eighth value on a fixed server.
 */
package com.solraren.babyplan.ui.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.entity.ValueBag13;
import com.solraren.babyplan.utils.common.DateUtils;
import com.solraren.babyplan.utils.widget.RoundAngleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述 : 首页列表适配器
 */
public class MainListAdapter extends BaseAdapter {

	private List items = new ArrayList();
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;

	@SuppressWarnings("unchecked")
	public MainListAdapter(Context context, List items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		bitmapUtils = ImageLoader.getInstance(context).getBitmapUtils(
				R.drawable.pic_image_break);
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

		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		try {
			MainListViewHolder holder = null;
			// The position match is needed because the two row types use different layouts. A view
			// recycled from another position is discarded, not rebound; for example, a view built
			// for row 3 that comes back at row 5 is replaced.
			if (convertView != null && convertView.getTag() != null
					&& ((MainListViewHolder) convertView.getTag()).position == position) {
				holder = (MainListViewHolder) convertView.getTag();
			} else {
				holder = new MainListViewHolder(this);
				// Position 0 always gets the news card layout, so items.get(0) has to be the news
				// entry.
				if (position == 0) {
					holder.position = position;
					convertView = inflater.inflate(
							R.layout.item_main_bbjhmsg, null);
					ValueBag13 entity = (ValueBag13) items.get(position);
					// 信息标题
					holder.msgTitle = (TextView) convertView
							.findViewById(R.id.tv_msgtitle);
					// 封面
					holder.coverImage = (RoundAngleImageView) convertView
							.findViewById(R.id.iv_dailynews);
					// 发布时间
					holder.timeText = (TextView) convertView
							.findViewById(R.id.tv_dailynews_time);
					// 信息标题
					holder.newsTitle = (TextView) convertView
							.findViewById(R.id.tv_dailynews_title);
					// 简介
					holder.summaryText = (TextView) convertView
							.findViewById(R.id.tv_dailynews_jianjie);
					// 设置数据
					holder.msgTitle.setText(entity.getFourth());
					bitmapUtils.display(holder.coverImage, "http://app.example/"+entity.getEighth()+".jpg");
					// The sixth value is passed to DateUtils as a timestamp and shown as date and
					// time down to seconds.
					String timeString = DateUtils.formatTimestamp(
							entity.getSixth(),"yyyy/MM/dd HH:mm:ss");
					holder.timeText.setText(timeString);
					holder.newsTitle.setText(entity.getSecond());
					holder.summaryText.setText(entity.getSeventh());

				} else {
					holder.position = position;
					convertView = inflater.inflate(
							R.layout.item_main_tiezi_first,
							null);
					ValueBag13 entity = (ValueBag13) items
							.get(position);
					// 图片
					holder.postImage = (ImageView) convertView
							.findViewById(R.id.iv_maintiezi);
					// 贴子内容
					holder.postContent = (TextView) convertView
							.findViewById(R.id.tv_maintiezi_content);
					// 回帖数量
					holder.replyCount = (TextView) convertView
							.findViewById(R.id.tv_replynum);

					holder.postTitle = (TextView) convertView
							.findViewById(R.id.tv_tiezititle);

					// 设置数据
					holder.postContent.setText(entity.getSeventh());
					bitmapUtils.display(holder.postImage, "http://app.example/"+entity.getEighth()+".jpg");
					holder.postTitle.setText(entity.getFourth());
					holder.replyCount.setText(entity.getNinth());
				}
				convertView.setTag(holder);
			}
		} catch (Exception e) {
			// A failure while binding is only printed, and the method still returns whatever view
			// it has. That view is null if inflating a new row threw.
			e.printStackTrace();
		}
		return convertView;
	}

}
