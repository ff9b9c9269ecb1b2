/*
 * Umeng message handler installed by MyApplication: custom messages are reported as clicked by
 * posting a MessageClickTrackRunnable, and notifications come from the base class except for
 * builder_id 1, which yields null.
 */
package com.solraren.babyplan.annotation.application;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;

import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class UmengPushMessageHandler extends UmengMessageHandler{
	UmengPushMessageHandler(MyApplication application) { 
        super(); 
        this.application = application; 
	}
	final MyApplication application;

	@Override
	public void dealWithCustomMessage(final Context context, UMessage msg) {
		// new Handler() binds to the calling thread's Looper, so this callback must run on a
		// thread that has one.
		new Handler().post(new MessageClickTrackRunnable(this,msg));
	}

	@Override
	public Notification getNotification(Context context, UMessage msg) {
		Notification notification = null;
		switch (msg.builder_id) {
		case 1:
			break;
		default:
			// 其他builder_id使用默认通知
			notification = super.getNotification(context, msg);
			break;
		}
		return notification;
	}
}
