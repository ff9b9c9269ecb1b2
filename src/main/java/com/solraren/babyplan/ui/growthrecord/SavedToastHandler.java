/*
 * On any message it shows a success toast naming AppConfig.pictureDirPath. SaveBitmapThread sends
 * it code 0, so the toast runs on this handler's looper thread rather than on the worker.
 */
package com.solraren.babyplan.ui.growthrecord;

import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.common.AppConfig;
import com.solraren.babyplan.utils.plug.toast.ToastType;

class SavedToastHandler extends Handler {
    final GrowthRecordItemPhotoView activity;
	SavedToastHandler(GrowthRecordItemPhotoView activity) { 
		this.activity = activity;
	}

	@Override
    public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.showToast("已保存到"+AppConfig.pictureDirPath, ToastType.SUCCESS);
	}

}
