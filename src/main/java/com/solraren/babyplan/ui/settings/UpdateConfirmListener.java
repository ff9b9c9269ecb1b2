/*
 * Positive button of SettingActivity's update dialog. It starts DownloadService, then binds it
 * through the application context, so that UpdateServiceConnection receives the binder and begins
 * the download.
 */
package com.solraren.babyplan.ui.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.solraren.babyplan.utils.plug.checkupdate.DownloadService;

class UpdateConfirmListener implements DialogInterface.OnClickListener{ 
	final SettingActivity activity;

	UpdateConfirmListener(SettingActivity settingActivity) {//传递上下文
		this.activity = settingActivity;
	}
	
	@Override
	 public void onClick(DialogInterface dialog, int which) {
	   dialog.dismiss();
	   //启动后台下载服务
	     Intent it = new Intent(activity, DownloadService.class);
	     // Because the service is started as well as bound, unbinding in onDestroy does not end
	     // it; onDestroy stops it only once the binder reports it stopped.
	     activity.startService(it);
	   
	     //通过应用上下文绑定服务
	     activity.application.getApplicationContext().bindService(it, activity.connection, Context.BIND_AUTO_CREATE);
			
	  }



}
