/*
 * Runs ReserveSuccessActivity's slide animation when a message with what equal to 1 arrives, and
 * ignores every other code.
 */
package com.solraren.babyplan.ui.reserveinfo.fanxiang;

import android.os.Handler;
import android.os.Message;

//消息处理器
class ReserveHandler extends Handler {

	final ReserveSuccessActivity activity ;
	
	ReserveHandler(ReserveSuccessActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // 滑入动画
			activity.playSlideAnimation();
			break;
		}
	}
}
