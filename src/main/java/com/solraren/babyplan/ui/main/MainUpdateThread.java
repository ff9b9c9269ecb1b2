/*
 * A thread that starts itself in its constructor and, off the UI thread, either updates database
 * files or checks for a new version. The databases flag chooses the task, and both use the same
 * configUrl.
 */
package com.solraren.babyplan.ui.main;

/**
 * 首页检查更新线程：检查新版本（结果经 updateHandler 回到界面线程）或更新数据库文件
 */
class MainUpdateThread extends Thread {

	private static final String configUrl = "http://update.service.example/updateapk/version.xml";

	final MainActivity activity;
	private final boolean databases;

	MainUpdateThread(MainActivity mainActivity, boolean databases) {
		this.activity = mainActivity;
		this.databases = databases;
		start();
	}

	@Override
	public void run() {
		if (databases) {
			activity.updateChecker.updateDatabases(configUrl);
		} else {
			activity.updateChecker.checkUpdate(configUrl, activity.updateHandler);
		}
	}
}
