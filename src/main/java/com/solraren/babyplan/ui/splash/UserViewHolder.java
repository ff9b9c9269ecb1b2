/*
 * Caches the name label, avatar and delete button of one account row, so UserListAdapter looks
 * them up only when it inflates a row.
 */
package com.solraren.babyplan.ui.splash;

import android.widget.ImageButton;
import android.widget.TextView;

import com.solraren.babyplan.utils.widget.RoundImageView;

public class UserViewHolder {

	final UserListAdapter adapter;

	public UserViewHolder(UserListAdapter userListAdapter){
		adapter = userListAdapter;
	}

	public TextView nameView;
	public RoundImageView headImage;
	public ImageButton deleteButton;
}
