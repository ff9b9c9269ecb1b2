/*
 * On message code 0 it warns that at most AppConfig.defaultSelection pictures may be chosen, shown
 * through the grid activity's showToast. Other codes do nothing.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.plug.toast.ToastType;

class MaxSelectHandler extends Handler {
    final PhotoGridActivity activity;
	MaxSelectHandler(PhotoGridActivity activity) { 
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			activity.showToast("您最多可以选择"+AppConfig.defaultSelection+"张图片", ToastType.WARNING);
			break;
		}
		}
	}

}
