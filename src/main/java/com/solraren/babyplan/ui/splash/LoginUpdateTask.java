/*
 * Runnable that asks the activity's update checker to check a remote version file and report the
 * outcome to the activity's handler.
 */
package com.solraren.babyplan.ui.splash;

class LoginUpdateTask implements Runnable {

	final LoginActivity activity;

	LoginUpdateTask(LoginActivity loginActivity) {
		activity = loginActivity;
	}

	@Override
	public void run() {
		activity.updateChecker.checkUpdate("http://update.server.example/updateapk/version.xml", activity.handler);
	}

}
