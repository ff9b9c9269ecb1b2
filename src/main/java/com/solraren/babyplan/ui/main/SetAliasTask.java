/*
 * Registers the user's push alias through the activity's push agent on a background thread,
 * returning false on any exception. On the UI thread it logs a success message when the result is
 * true.
 */
package com.solraren.babyplan.ui.main;

import android.os.AsyncTask;
import android.util.Log;

class SetAliasTask extends AsyncTask<Void, Void, Boolean> {
	final MainActivity activity;
	String alias;
	String userId;

	public SetAliasTask(MainActivity activity,String alias,String userId) {
		super();
		this.activity = activity;
		this.alias = alias;
		this.userId = userId;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			Boolean flag = activity.pushAgent.addAlias(alias, userId);
			return flag;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	protected void onAliasResult(Boolean result) {
		// Comparing against Boolean.TRUE keeps a null result from throwing.
		if ((Boolean.TRUE).equals(result)) {
			Log.i("MainActivity", "alias was set successfully.");
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onAliasResult(result);
	}
}
