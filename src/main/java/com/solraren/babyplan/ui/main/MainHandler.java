/*
 * Handler built on the looper of the creating thread. When a message matches the checker's
 * update-available code, it shows the update dialog with the checker's introduction; a failure
 * code does nothing.
 */
package com.solraren.babyplan.ui.main;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	MainHandler(MainActivity mainActivity) {
		super();
		activity = mainActivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == activity.updateChecker.msgUpdateAvailable){

			activity.showUpdateDialog(activity.updateChecker.introduction);

		}else if (message.what == activity.updateChecker.msgFailed){

			// 当前版本不需要升级

		}
	}

	final MainActivity activity;
}
