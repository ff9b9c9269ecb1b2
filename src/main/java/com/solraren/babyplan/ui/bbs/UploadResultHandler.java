/*
 * Receives the outcome of the image upload as a Message. what 0 shows an error toast and what 1
 * finishes WriteArticleActivity; both hide the loading indicator, and other codes are ignored.
 * Built with the no-argument Handler constructor, it dispatches on the looper of the thread that
 * created it.
 */
package com.solraren.babyplan.ui.bbs;

import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.plug.toast.ToastType;

/**
 * 上传图片结果的处理器
 */
class UploadResultHandler extends Handler {
    final WriteArticleActivity activity;

    UploadResultHandler(WriteArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.showToast("图片上传失败", ToastType.ERROR);
                activity.hideLoading();
                break;
            case 1:
                activity.finish();
                activity.hideLoading();
                break;
        }
    }
}
