/*
 * Shows topic rows from a List of CircleChildEntity, each with a round image, a title and a reply
 * count. getView builds and binds a row only when it cannot reuse a view already built for the
 * same position. It keeps a BbsMainViewHolder in the view's tag for that check.
 */
package com.solraren.babyplan.ui.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.entity.CircleChildEntity;
import com.solraren.babyplan.utils.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 困惑话题列表适配器
 */
public class BbsMainAdapter extends BaseAdapter{
	
	private List items = new ArrayList();
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	private DisplayMetrics metrics;
	private final String tag="BBSMainAdapter";
	
	public BbsMainAdapter(Activity activity, List items) {
		this.items = items;
		metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		this.inflater = LayoutInflater.from(activity);
		bitmapUtils=ImageLoader.getInstance(activity).getBitmapUtils(R.drawable.pic_image_break);
	}
	@Override
	public int getCount() {
		return items.size();
	}
	@Override
	public Object getItem(int position) {
		// Always null; rows read items directly.
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BbsMainViewHolder holder;
		// Reuse requires the tagged position to match, so a view handed back for another position
		// is dropped and a new one is inflated. Binding happens only in the else branch.
		if(convertView!=null&&((BbsMainViewHolder)convertView.getTag()).position==position){
			holder = (BbsMainViewHolder) convertView.getTag();
		}else{
			holder=new BbsMainViewHolder(this);
			holder.position=position;
			convertView = inflater.inflate(R.layout.list_item_main_tab, null);
			holder.talkImageView=(RoundImageView) convertView.findViewById(R.id.iv_talk);
			holder.talkTitleView=(TextView) convertView.findViewById(R.id.tv_talk_title);
			holder.replyCountView=(TextView) convertView.findViewById(R.id.tv_huifu);
			// The entity's image path is appended to the server base as it is, with no ".jpg"
			// added, unlike the article adapter.
			bitmapUtils.display(holder.talkImageView, "http://app-server.example:8080"+ ((CircleChildEntity) items.get(position)).getImgpath());
			holder.talkTitleView.setText(((CircleChildEntity) items.get(position)).getCircleChildName());
			// Example: a huifu value of 12 shows "12人".
			holder.replyCountView.setText(((CircleChildEntity) items.get(position)).getHuifu()+"人");
			convertView.setTag(holder);
		}
		return convertView;
	}
}
