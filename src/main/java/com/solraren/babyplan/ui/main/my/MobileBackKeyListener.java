/*
 * Turns the Back key into history navigation inside Mobile10086's WebView while a previous page
 * exists.
 */
package com.solraren.babyplan.ui.main.my;

import android.view.KeyEvent;
import android.view.View;

/**
 * Mobile按键回退
 *
 */
class MobileBackKeyListener implements View.OnKeyListener {
	final Mobile10086 activity;
	MobileBackKeyListener(Mobile10086 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)
				&& activity.webView.canGoBack()) {
			activity.webView.goBack();
			return true;
		}

		// Returning false passes the key on, so Back falls through to the normal activity
		// handling.
		return false;
	}
}
