/*
 * Lets the back key step back through the legal page's web history. The event is consumed only on
 * key-down when there is history to go back to; otherwise it returns false so default handling
 * applies.
 */
package com.solraren.babyplan.ui.splash.regist;

import android.view.KeyEvent;
import android.view.View;

class WebBackKeyListener  implements View.OnKeyListener{
	final FalvActivity activity;

	WebBackKeyListener(FalvActivity activity2) {
		activity = activity2;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean res = false;
		if (event.getAction() != KeyEvent.ACTION_DOWN) {
			return res;
		}

		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& activity.webView.canGoBack()) {
			activity.webView.goBack();
			return true;
		}
		return res;
	}
}
