/*
 * Removes a saved login account when the delete button on its row is pressed. The position comes
 * from the tag that UserListAdapter.getView sets on the button. The record is deleted from the
 * database and from the list, and the login fields are reset if they show that account. A database
 * error is only printed, and the row is still removed.
 */
package com.solraren.babyplan.ui.splash;

import android.view.View;

import com.solraren.babyplan.R;
import com.lidroid.xutils.exception.DbException;

class UserDeleteClickListener implements View.OnClickListener {

	final UserListAdapter adapter;

	UserDeleteClickListener(UserListAdapter userListAdapter) {
		adapter = userListAdapter;
	}

	@Override
	public void onClick(View v) {
		int p = (Integer) v.getTag();
		try {
			adapter.activity.dbUtils.delete(adapter.activity.userList.get(p));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// This check reads userList.get(p), so it must run before remove(p) below.
		if (adapter.activity.userList.get(p).getUsername().trim().equals(adapter.activity.accountInput.getText().toString().trim())) {
			adapter.activity.accountInput.setText("");
			adapter.activity.passwordInput.setText("");
			adapter.activity.headImage.setImageResource(R.drawable.icon_requesthead);
		}
		adapter.activity.userList.remove(p);
		adapter.activity.userListAdapter.notifyDataSetChanged();
		if (adapter.activity.userList.size() == 0) {
			adapter.activity.userListPopup.dismiss();
		}
	}
}
