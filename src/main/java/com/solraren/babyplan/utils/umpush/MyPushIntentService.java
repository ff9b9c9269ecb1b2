/*
 * Handles Umeng push messages. For each message it records a click, reads "topic" from the
 * message's extra JSON, and starts or stops NotificationService to match. The start request
 * carries the raw body so NotificationService can parse it again.
 */
package com.solraren.babyplan.utils.umpush;

import android.content.Context;
import android.content.Intent;

import com.solraren.babyplan.utils.widget.Log2;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;

import org.json.JSONObject;

public class MyPushIntentService extends UmengBaseIntentService {

    private static final String LOG_TAG = MyPushIntentService.class.getName();
    @Override
    protected void a(Context context, Intent intent) {

        super.a(context, intent);

        try {
            String msgBody = intent.getStringExtra("body");
            // The body is parsed as JSON. A missing or malformed body throws, which lands in the
            // catch below.
            com.umeng.message.a.a_2 msg = new com.umeng.message.a.a_2(new JSONObject(msgBody));
            Log2.logDebug("message = " + msgBody);//获取到的消息  会转为json格式
            UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);
            // msg.n is parsed as a second JSON object. If it has no "topic", getString throws and
            // neither branch runs.
            JSONObject extraJson = new JSONObject(msg.n);
            String topicName = extraJson.getString("topic");
            Log2.logDebug("topic="+topicName);
            if(topicName!=null && topicName.equals("babyplanstartService")){
            	//开启消息推送
            	Intent startService = new Intent();
            	startService.setClass(context, NotificationService.class);
            	// The unparsed body string is passed on as the "body" extra, which
            	// NotificationService reads.
            	startService.putExtra("body", msgBody);
            	context.startService(startService);
            	
            }else if(topicName!=null && topicName.equals("babyplanstopService")){
            	// The stop request is sent only when the service is already running. Any other
            	// topic is ignored.
            	if(ServiceUtils.isServiceRunning(context, NotificationService.class.getName())){
                	Intent stopService = new Intent();
                	stopService.setClass(context, NotificationService.class);
                	context.stopService(stopService);
            	}
            	
            }         
        } catch (Exception e) {
            // Every failure is only logged with this class name as tag, and the message is
            // dropped.
            com.umeng.b.a.a_2.d(LOG_TAG, e.getMessage());
        }
    }
}
