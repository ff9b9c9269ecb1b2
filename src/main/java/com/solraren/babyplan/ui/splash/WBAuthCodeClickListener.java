/*
 * Click listener for the code-authorization button; its click handler performs no action.
 */
package com.solraren.babyplan.ui.splash;

import android.view.View;

class WBAuthCodeClickListener implements View.OnClickListener {
	
	final WBAuthActivity activity;
	
	WBAuthCodeClickListener(WBAuthActivity wBAuthActivity){
		activity = wBAuthActivity;
	}
	
	@Override
	public void onClick(View v) {
	}

}
