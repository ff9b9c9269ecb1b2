/*
 * Stand-in for the Umeng base service that receives push messages. Each intent it is started with
 * is handed to a(Context, Intent) on the service's worker thread.
 */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class UmengBaseIntentService extends IntentService {

	public UmengBaseIntentService() {
		super("UmengBaseIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		a(this, intent);
	}

	/** One push message; the intent carries the message JSON as the "body" extra. */
	protected void a(Context context, Intent intent) {
	}
}
