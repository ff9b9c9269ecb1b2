/*
 * Lists the user's babies from ValueQuad items. The first value is the name, the second the birth
 * date, the third the avatar file name and the fourth the sex label. getView shows the name, picks
 * a sex icon and computes the age from the birth date to today's yyyy/MM/dd date. It shows the
 * avatar only when that file exists in the local avatar directory.
 */
package com.solraren.babyplan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.base.ImageLoader;
import com.solraren.babyplan.ui.entity.ValueQuad;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.common.AppUtils;
import com.solraren.babyplan.utils.widget.RoundImageView;
import com.lidroid.xutils.BitmapUtils;

import java.io.File;
import java.util.List;

public class MyBabyAdapter extends BaseAdapter {
	private final String logTag = "MyBabyAdapter";

	private Context context;
	private LayoutInflater inflater;

	private List items;

	private BitmapUtils imageLoader;

	public MyBabyAdapter(Context context) {
		this.context = context;

		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance(context)
				.getBitmapUtils(R.drawable.pic_image_break);
	}
    /**
     * setItems must be called before the list asks for getCount, since items starts out null and
     * getCount reads its size.
     */
    public void setItems(List items){
    	this.items = items;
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
		MyBabyHolder holder;
		if (convertView == null) {
			view = inflater.inflate(R.layout.layout_myowninfo_child, null);
			holder = new MyBabyHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.tv_babyname);
			holder.sexView = (ImageView) view.findViewById(R.id.tv_flag_man);
			holder.birthView = (TextView) view.findViewById(R.id.tv_babybirth);
			holder.avatarView = (RoundImageView) view.findViewById(R.id.iv_babyImage);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (MyBabyHolder) view.getTag();
		}
		
		//替换姓名
		holder.nameView.setText(((ValueQuad) this.items.get(position)).getFirst());
		//替换性别
		String sexType = ((ValueQuad) this.items.get(position)).getFourth();
		// Only these two exact labels change the icon; any other value leaves whatever image the
		// row already showed.
		if(sexType.equals("男")){
			holder.sexView.setImageResource(R.drawable.icon_man);
		}else if(sexType.equals("女")){
			holder.sexView.setImageResource(R.drawable.icon_woman);
		}
		//计算出生的时间,封装好的计算宝宝年龄
		holder.birthView.setText(AppUtils.getChildAge(((ValueQuad) this.items.get(position)).getSecond(),
				AppUtils.formatCurrentDate("yyyy/MM/dd")));
		
		// 本地已有头像文件时才显示
		String path  = AppConfig.avatarDirPath + ((ValueQuad) this.items.get(position)).getThird() + ".jpg";
		// The path is avatarDirPath joined directly to the third value plus ".jpg", so "b12" gives
		// avatarDirPath + "b12.jpg". When no such file exists, the method returns early and the
		// avatar view keeps its current image.
		if (!(new File(path)).exists()) {
			return view;
		}
		imageLoader.display(holder.avatarView, path);
		return view;
	}
}
