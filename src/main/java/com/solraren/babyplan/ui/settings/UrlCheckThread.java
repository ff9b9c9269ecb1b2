/*
 * Background update check for TestUpdate, started by its own constructor; it reads updateUrl when
 * run, not when constructed, and sends results to updateHandler.
 */
package com.solraren.babyplan.ui.settings;

/**
 * 检查更新线程
 */
class UrlCheckThread extends Thread {
	
  final TestUpdate activity;
	
  
  public UrlCheckThread(TestUpdate testUpdate) {//传递上下文
		this.activity = testUpdate;
	
	start();
}

	@Override
    public void run() {//运行此线程
    
        activity.updateChecker.checkUpdate(activity.updateUrl, activity.updateHandler);
    }
}
