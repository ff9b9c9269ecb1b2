/*
 * Closes SettingActivity when the download binder reports "finish"; because the constant comes
 * first in equals, null and other values do nothing.
 */
package com.solraren.babyplan.ui.settings;

/**
 * 下载回调，收到 "finish" 时关闭界面
 */
class SettingCallback implements ResultCallback {//接口的回调类
	
	final SettingActivity activity;
	
	SettingCallback(SettingActivity settingActivity) {//传递上下文
		this.activity = settingActivity;
}

@Override public void onResult(Object data) {
    if("finish".equals(data)){
      activity.finish();
    }
  }
}
