/*
 * Worker thread that, while the service's running flag is set, broadcasts an "action.loginstate"
 * intent and then sleeps. An interrupt during the sleep clears the flag so the loop exits.
 */
package com.solraren.babyplan.utils.umpush;

import android.content.Intent;

import com.solraren.babyplan.utils.widget.Log2;

class LoginStateUpdater extends Thread {
	final CheckLoginStateService service;

	public LoginStateUpdater(CheckLoginStateService service) {
		super("UpdaterService-Updater");
		this.service = service;
	}

	@Override
	public void run() {
		CheckLoginStateService pushService = service;
		while (pushService.running) {
			Log2.logDebug("Updater running");
			try {
				Intent intent = new Intent();
				intent.setAction("action.loginstate");
				service.sendBroadcast(intent);
				Log2.logDebug("Updater ran");
				// 1 * 60 * 1000 = 60000 ms, so one broadcast per minute.
				Thread.sleep(1 * 60 * 1000);
			} catch (InterruptedException e) {
				pushService.running = false;
			}
		}
	}
}
