/*
 * Reacts to avatar-upload results for MyBabyInfoActivity by message code. Code 0 shows an error
 * toast. Code 1 reloads the baby image, broadcasts "action.changebabyface" so listening screens
 * refresh, and shows a success toast.
 */
package com.solraren.babyplan.ui.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.plug.toast.ToastType;

class BabyInfoHandler extends Handler {
    final MyBabyInfoActivity activity;

    BabyInfoHandler(MyBabyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any code other than 0 or 1 is ignored.
        switch (msg.what) {
            case 0:
                activity.showToast("头像上传失败", ToastType.ERROR);
                break;
            case 1:
                // The new avatar is reloaded on this screen before other screens are told about
                // the change.
                activity.loadBabyImage();
                Intent intent = new Intent();
                intent.setAction("action.changebabyface");
                activity.sendBroadcast(intent);
                activity.showToast("头像上传成功", ToastType.SUCCESS);
                break;
        }
    }
}
