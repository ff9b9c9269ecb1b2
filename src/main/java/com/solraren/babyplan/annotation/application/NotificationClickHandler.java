/*
 * Umeng notification-click handler installed by MyApplication; a click carrying a custom action
 * shows the message's custom text as a long toast, and other click actions go to the Umeng base
 * class.
 */
package com.solraren.babyplan.annotation.application;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class NotificationClickHandler extends UmengNotificationClickHandler{
	@Override  
    public void dealWithCustomAction(Context context, UMessage msg) {  
          Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();  
    }
    NotificationClickHandler(MyApplication application) { 
            super(); 
            this.application = application; 
    }
    final MyApplication application; 
}
