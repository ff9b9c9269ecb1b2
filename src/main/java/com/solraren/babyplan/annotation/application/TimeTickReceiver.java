/*
 * Runs on each ACTION_TIME_TICK, once a minute, after MyApplication registers it. It lists the
 * running services, looks for UmengService and CheckLoginStateService by class name, and starts
 * whichever was not found. Either service is therefore started again within about a minute of
 * stopping.
 */
package com.solraren.babyplan.annotation.application;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengService;

import com.solraren.babyplan.utils.umpush.CheckLoginStateService;

import java.util.List;

public class TimeTickReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if ((intent.getAction().equals(Intent.ACTION_TIME_TICK))) {
			boolean umengServiceIsWork = false;
			boolean checkLoginStateServiceIsWork = false;
			ActivityManager myManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Integer.MAX_VALUE asks for every running service with no cap, so a match is not
			// missed because the list was truncated.
			List<ActivityManager.RunningServiceInfo> runningService = myManager
					.getRunningServices(Integer.MAX_VALUE);
			// Both flags are set in one pass with no early exit, so each service is checked
			// whichever appears first.
			for (int i = 0; i < runningService.size(); i++) {
				if ("com.umeng.message.UmengService"
						.equals(runningService.get(i).service.getClassName()
								.toString())) {
					umengServiceIsWork = true;
				}
				if ("com.solraren.babyplan.utils.umpush.CheckLoginStateService"
						.equals(runningService.get(i).service.getClassName()
								.toString())) {
					checkLoginStateServiceIsWork = true;
				}
			}
			if(!umengServiceIsWork){
				//启动service
				Intent myIntent = new Intent(context,UmengService.class);
				context.startService(myIntent);
			}
			if(!checkLoginStateServiceIsWork){
				context.startService(new Intent(context, CheckLoginStateService.class));
			}
		}
	}
}
