/*
 * Negative button of SettingActivity's update dialog: it only closes the dialog, so no service is
 * started or bound.
 */
package com.solraren.babyplan.ui.settings;

import android.content.DialogInterface;

 class UpdateCancelListener implements DialogInterface.OnClickListener{ 
	 final SettingActivity activity;
	  
	 UpdateCancelListener(SettingActivity settingActivity) {//传递上下文
			this.activity = settingActivity;
	 }

	 @Override
	 public void onClick(DialogInterface dialog, int which) {

		   dialog.dismiss();
		  
	  }
	 }
