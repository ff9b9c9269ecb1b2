/*
 * Supplies the saved accounts in LoginActivity.userList to the account drop-down. Each row shows
 * the username and the avatar file named after it. Its delete button carries the row position as a
 * tag for UserDeleteClickListener, which edits the same list and then calls notifyDataSetChanged
 * on this adapter.
 */
package com.solraren.babyplan.ui.splash;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solraren.babyplan.R;
import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.widget.RoundImageView;

/**
 * 自定义历史登录用户适配器
 *
 */
public class UserListAdapter extends BaseAdapter {

	final LoginActivity activity;

	public UserListAdapter(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public int getCount() {
		return activity.userList.size();
	}


	@Override
	public Object getItem(int position) {
		return activity.userList.get(position);
	}


	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift after an earlier account is deleted.
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserViewHolder holder;
		// A row is inflated only when no view is recycled, and its child views are then cached in
		// a UserViewHolder stored as the row tag.
		if (convertView == null) {
			holder = new UserViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.item_spinner_numbers, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_number);
			holder.headImage = (RoundImageView) convertView.findViewById(R.id.ItemImage_head);
			holder.deleteButton = (ImageButton) convertView.findViewById(R.id.ib_delete);
			convertView.setTag(holder);
		}else {
			holder = (UserViewHolder) convertView.getTag();
		}

		holder.nameView.setText(activity.userList.get(position).getUsername());
		String headLocalString = AppConfig.avatarDirPath + activity.userList.get(position).getUsername() + ".jpg";
		activity.imageLoader.displayImage(holder.headImage,headLocalString);

		// Binding a recycled row overwrites this tag, so the button always reports the row's
		// current position.
		holder.deleteButton.setTag(position);
		holder.deleteButton.setOnClickListener(new UserDeleteClickListener(this));

		return convertView;
	}
}
