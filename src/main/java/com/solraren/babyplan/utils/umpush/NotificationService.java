/*
 * Service that turns a forwarded push body into a status-bar notification. onStartCommand parses
 * the body and reads the type from msg.f. For "YY", "GX" or "YJ" it stores per-type data in fields
 * (alias for YY, clickUrl for YJ) and then calls showNotification. showNotification builds a
 * launcher intent aimed at LoginActivity or MainActivity, depending on login state. YY messages
 * are shown only when the "message" switch in the "stateswitch" preferences is on. After showing
 * one, the service also sets a flag through PrefsHelper and broadcasts "action.notifi".
 */
package com.solraren.babyplan.utils.umpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import com.solraren.babyplan.R;
import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.ui.main.MainActivity;
import com.solraren.babyplan.ui.splash.LoginActivity;
import com.solraren.babyplan.utils.common.PrefsHelper;
import com.solraren.babyplan.utils.widget.Log2;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationService extends Service {
	private PrefsHelper stateReporter;
	private String alias;
	private MyApplication application;
	private SharedPreferences preferences;
	private NotificationManager notificationManager;
	/**
	 * Ticker text shared by every notification this service posts.
	 */
	private String tickerText = "宝贝计划温馨提醒，您有新的消息";
	/**
	 * Set from the "url" entry of a YJ message before showNotification reads it. It is never
	 * reset, so a YJ message without a url reuses the previous value.
	 */
	private String clickUrl;

	@SuppressWarnings("deprecation")
	private void showNotification(String title, String content, String type) {
		Notification notification = new Notification();
		notification.icon = R.drawable.icon;
		notification.tickerText = tickerText;
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_SOUND;// 设置铃声
		notification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击后自动清除
		Class startClass = null;
		// Intent.ACTION_MAIN is replaced below by the type string, so the opened activity can tell
		// the message type from the action.
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		if (type.equals("YY")) {
			Log2.logDebug(application.getUserId_2()+"<=========>"+application.isLogin());
			// LoginActivity is chosen only when there is no user id and isLogin() is false. Either
			// one being present opens MainActivity.
			if (application.getUserId_2() == null&&!application.isLogin()) {
				startClass = LoginActivity.class;
			} else {
				startClass = MainActivity.class;
			}
			Log2.logDebug("here    ====    "+alias);
			// alias was stored by onStartCommand just before this call.
			intent.putExtra("ALIAS", alias);
			intent.setAction("YY");
		} else if (type.equals("GX")) {
			if (application.getUserId_2() == null&&!application.isLogin()) {
				startClass = LoginActivity.class;
			} else {
				startClass = MainActivity.class;
			}
			intent.setAction("GX");
		} else if (type.equals("YJ")) {
			if (application.getUserId_2() == null&&!application.isLogin()) {
				startClass = LoginActivity.class;
			} else {
				startClass = MainActivity.class;
			}
			intent.putExtra("URL", clickUrl);
			intent.setAction("YJ");
		}
		// If the type matches none of the three, no class is set and the intent has no explicit
		// target.
		if (startClass != null) {
			intent.setClass(this, startClass);
		}
		// The id is the current time cast to int, so each notification gets a new id and earlier
		// ones stay. Two posted in the same millisecond would share one. It is the request code
		// too, so each notification opens with its own extras.
		int id = (int) System.currentTimeMillis();
		// Flags 0 with a fresh request code per call keeps each notification's extras separate.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, id,  intent, 0);
		notification.setLatestEventInfo(this, title, content, pendingIntent);
		notificationManager.notify(id, notification);
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		application = (MyApplication) getApplication();
		stateReporter = new PrefsHelper(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flag, int startId) {
		try {
			// The switch preferences are read again on every start, so a change takes effect with
			// the next message.
			preferences = getApplicationContext().getSharedPreferences("stateswitch", Context.MODE_PRIVATE);
			// The intent can be null when the system restarts the service. That case posts
			// nothing.
			if (intent != null) {
				String msgBody = intent.getStringExtra("body");
				com.umeng.message.a.a_2 msg = new com.umeng.message.a.a_2(new JSONObject(msgBody));
				String type=msg.f;
				Log2.logDebug("type = " + type);
				if (type != null) {
					if (type.equals("YY")) {
						// The default is true, so notifications stay on until the switch is
						// explicitly turned off.
						if(preferences.getBoolean("message", true)){
							Log2.logDebug("打开了消息通知");
							alias = msg.e;
							Log2.logDebug("消息通知 = " + alias);
							showNotification(msg.g, msg.h, type);
							// Marks that a new notification arrived. The broadcast below tells
							// listeners about it.
							stateReporter.setFirst(true, stateReporter.newnotifi);
							Intent intent2=new Intent();
							intent2.setAction("action.notifi");
							sendBroadcast(intent2);
						}else{
							Log2.logDebug("关闭了消息通知");
						}
					} else if (type.equals("GX")) {
						// GX carries no extra data and goes straight to the notification.
						showNotification(msg.g, msg.h, type);
					} else if (type.equals("YJ")) {
						Map<String, String> contentmap = msg.u;
						Set<Map.Entry<String, String>> entryset = contentmap.entrySet();
						for (Map.Entry<String, String> entry : entryset) {
							String key = entry.getKey();
							String value = entry.getValue();
							Log2.logDebug(key+","+value);
							// Only the "url" key is used. Other entries are just logged.
							if (key.equals("url")) {
								clickUrl = value;
							}
						}
						showNotification(msg.g, msg.h, type);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return super.onStartCommand(intent, flag, startId);
	}

}
