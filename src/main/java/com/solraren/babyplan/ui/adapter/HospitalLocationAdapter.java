/*
 * Lists hospitals from ValueBag9 items. Each row shows the name from the second field, the phone
 * from the fourth and the address from the sixth, each after a fixed label. Rows are recycled
 * through a HospitalLocationHolder tag, and the second number badge is toggled by position.
 */
package com.solraren.babyplan.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.controller.ActionCallback;
import com.solraren.babyplan.ui.entity.ValueBag9;

import java.util.ArrayList;
import java.util.List;

public class HospitalLocationAdapter extends BaseAdapter {
	private final String logTag = "HospitalLocationAdapter";

	private Context context;
	private LayoutInflater inflater;

	private List items = new ArrayList();

	public HospitalLocationAdapter(Context context, List items, Handler mHandler,
			ActionCallback actionListener) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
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
		HospitalLocationHolder holder;
		if (convertView == null) {
			view = inflater.inflate(R.layout.list_item_findhospitals, null);
			holder = new HospitalLocationHolder(this);
			holder.nameView = (TextView) view.findViewById(R.id.tv_hospital_name);
			holder.phoneView = (TextView) view.findViewById(R.id.tv_hospital_tel);
			holder.addressView = (TextView) view.findViewById(R.id.tv_hospital_address);
			holder.num1View = (ImageView) view.findViewById(R.id.iv_num1);
			holder.num2View = (ImageView) view.findViewById(R.id.iv_num2);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (HospitalLocationHolder) view.getTag();
		}
		// Visibility is set in both branches because a recycled row may still carry the state of
		// another position. Only the row at index 9, the tenth row, shows num2View.
		if(position==9){
			holder.num2View.setVisibility(View.VISIBLE);
		}else{
			holder.num2View.setVisibility(View.GONE);
		}
		// Items are cast to ValueBag9, so the list must hold only that type; any other element
		// type throws ClassCastException here.
		holder.nameView.setText("门诊名称：" + ((ValueBag9) this.items.get(position)).getSecond());
		holder.phoneView.setText("电话："+ ((ValueBag9) this.items.get(position)).getFourth());
		holder.addressView.setText("地址："+((ValueBag9) this.items.get(position)).getSixth());
		
		return view;
	}

}
