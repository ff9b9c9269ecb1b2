/*
 * Runs the settings screen's update check off the main thread against the fixed version-file URL;
 * it starts itself when constructed and sends results to updateHandler.
 */
package com.solraren.babyplan.ui.settings;

/**
 * 检查更新线程
 */
class UpdateCheckThread extends Thread {
	
	final SettingActivity activity;
  public UpdateCheckThread(SettingActivity settingActivity) {//传递上下文
		this.activity = settingActivity;
	
	start();
}

	@Override
    public void run() {//运行此线程
        activity.updateChecker.checkUpdate("http://update.example/updateapk/version.xml", activity.updateHandler);
    }
}
