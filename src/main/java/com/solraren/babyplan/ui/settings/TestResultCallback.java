/*
 * Closes TestUpdate when the download binder reports "finish"; null and any other value are
 * ignored.
 */
package com.solraren.babyplan.ui.settings;

/**
 * 下载回调，收到 "finish" 时关闭界面
 */
class TestResultCallback implements ResultCallback {//接口的回调类
	
	final TestUpdate activity;
	
	TestResultCallback(TestUpdate testUpdate) {//传递上下文
		this.activity = testUpdate;
	}

@Override public void onResult(Object data) {
    if("finish".equals(data)){
      activity.finish();
    }
  }
}
