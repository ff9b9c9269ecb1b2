/*
 * Lists the height and weight records of one baby. In each LabelQuad item, the fourth field is a
 * timestamp, the second is height and the third is weight, and getView shows them with cm and kg
 * units plus the baby's age on that date. The adapter keeps the HWMainActivity it was created from
 * and reads its babyIndex to pick the birthday from the application's list of baby births.
 */
package com.solraren.babyplan.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.ui.entity.LabelQuad;
import com.solraren.babyplan.ui.growthrecord.heightweight.HWMainActivity;
import com.solraren.babyplan.utils.common.AppUtils;

import java.util.List;

public class HWMainAdapter extends BaseAdapter {
	private final String logTag = "HWMainAdapter";
	private LayoutInflater inflater;

	private List items;
	private MyApplication app;
	private HWMainActivity activity;

	public HWMainAdapter(Context context, List items) {
		// The context must be an HWMainActivity, since its babyIndex is read on every getView
		// call; any other context fails this cast at construction.
		this.activity = (HWMainActivity) context;
		this.items = items;
		// The application context must be a MyApplication, because the birth dates are read from
		// it.
		this.app = (MyApplication) context.getApplicationContext();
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
		HWMainHolder holder;
		if (convertView == null) {
			view = inflater.inflate(R.layout.list_item_hwmain, null);
			holder = new HWMainHolder(this);
			holder.timeView = (TextView) view.findViewById(R.id.tv_hwtime);
			holder.heightView = (TextView) view.findViewById(R.id.tv_h);
			holder.weightView = (TextView) view.findViewById(R.id.tv_w);
			holder.daysView = (TextView) view.findViewById(R.id.tv_days);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (HWMainHolder) view.getTag();
		}

		holder.timeView.setText(AppUtils.formatTimestamp(((LabelQuad) this.items.get(position)).getFourth(), "yyyy/MM/dd"));
		holder.heightView.setText("身高: " + ((LabelQuad) this.items.get(position)).getSecond() + " cm");
		holder.weightView.setText("体重: " + ((LabelQuad) this.items.get(position)).getThird() + " kg");
		
		// Ages count from the birthday of the baby whose list this is.
		String babyBirthDay = (String) app.getBabyBirths().get(this.activity.babyIndex);
		// The record date uses the same yyyy/MM/dd pattern as the displayed date, and getChildAge
		// takes the birthday and this date to build the age text.
		String heightRecordDate = AppUtils.formatTimestamp(((LabelQuad) this.items.get(position)).getFourth(),
				"yyyy/MM/dd");
		String daysContent = AppUtils.getChildAge(babyBirthDay, heightRecordDate);
		holder.daysView.setText(daysContent);
		return view;
	}
}
