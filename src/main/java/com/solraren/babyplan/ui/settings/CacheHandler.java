/*
 * Shows a long success toast when cache clearing reports back. SettingActivity sends code 0 from
 * clearDirectory when the target path is missing, and code 1 from clearCache once deletion has
 * run.
 */
package com.solraren.babyplan.ui.settings;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CacheHandler  extends Handler{ //清除缓存的Handler
	
	final SettingActivity activity;
	
	CacheHandler(SettingActivity settingActivity) {//传递上下文
		this.activity = settingActivity;
}

	 @Override  
	  public void handleMessage(Message msg){
	    
		 
		 // Codes 0 and 1 both show a success text; any other code is ignored.
		 switch(msg.what) {
		 case 0:
			     Toast.makeText(activity.getApplicationContext(), "清除成功", Toast.LENGTH_LONG).show();
			     break;
		 case 1:
			   Toast.makeText(activity.getApplicationContext(), "清除成功！", Toast.LENGTH_LONG).show();
			   break;
		 default:
			   break;
		 }
		    
	  }
}
