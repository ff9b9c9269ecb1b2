/*
 * Android service that keeps one LoginStateUpdater thread alive and shares the running flag with
 * it. onStartCommand sets the flag and starts the thread when it is not alive. onDestroy clears
 * the flag, interrupts the thread and drops the reference.
 */
package com.solraren.babyplan.utils.umpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solraren.babyplan.annotation.application.MyApplication;
import com.solraren.babyplan.utils.widget.Log2;

/**
 * Runs a background thread that periodically broadcasts a login state check.
 */
public class CheckLoginStateService extends Service {
	/**
	 * The updater thread reads this in its loop and clears it when interrupted. It is
	 * package-private so LoginStateUpdater can reach it.
	 */
	boolean running = false;
	private MyApplication application;
	private LoginStateUpdater updater;

	@Override
	public void onCreate() {
		super.onCreate();
		application=(MyApplication)getApplicationContext();
		updater = new LoginStateUpdater(this);
		Log2.logDebug("onCreated");
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flag, int startId) {
		super.onStartCommand(intent, flag, startId);
		// start updater
		running = true;
		if (updater.isAlive()) {
			Log2.logDebug("线程还活着");
		} else {
			Log2.logDebug("线程死了");
			updater.start();
		}
		Log2.logDebug("onStarted");
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		running = false;
		updater.interrupt();
		updater = null;
		Log2.logDebug("onDestroyed");
	}
}
