/*
 * Stand-in for the Umeng background push service. The push connection is not rebuilt, so the
 * service only runs and receives nothing.
 */
package com.umeng.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UmengService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
