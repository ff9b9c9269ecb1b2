/*
 * Toggles the activity's loading dialog on the looper of the thread that created it: message 0
 * shows the dialog, 1 hides it, and other codes are ignored. Nothing happens while the current
 * thread is interrupted.
 */
package com.solraren.babyplan.ui.vaccineinfo;

import android.os.Handler;
import android.os.Message;

/**
 * 信息处理引擎
 *
 */
class VaccineInfoHandler extends Handler{
	
	final VaccineInfoActivity activity;
	
	VaccineInfoHandler(VaccineInfoActivity activity){
		super();
		this.activity=activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		//如果当前没有中断
		if(!Thread.currentThread().isInterrupted()){
			switch (msg.what) {
				case 0:
					//显示等待窗口
					activity.loadingDialog.show();
					break;
				case 1:
					//隐藏等待窗口
					activity.loadingDialog.hide();
					break;
				default:
					break;
			}
		}
		super.handleMessage(msg);
	}
}
