/*
 * Back key handler for VIPActivity's web view: on key-down it goes back one page while history
 * exists, and otherwise returns false so normal Back handling runs.
 */
package com.solraren.babyplan.ui.main.my;

import android.view.KeyEvent;
import android.view.View;

/**
 * VIP页面按键回退
 * 
 *
 */
class VipBackKeyListener implements View.OnKeyListener {
	final VIPActivity activity;

	VipBackKeyListener(VIPActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_BACK)
				&& activity.webView.canGoBack()) {
			activity.webView.goBack();
			return true;
		}

		return false;
	}
}
