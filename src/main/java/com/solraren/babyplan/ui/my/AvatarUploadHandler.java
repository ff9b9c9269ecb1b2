/*
 * Turns avatar-upload result messages into user feedback on the thread whose Looper it was created
 * on: what 1 shows a success toast and broadcasts a change action, what 0 shows an error toast.
 */
package com.solraren.babyplan.ui.my;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.plug.toast.ToastType;

class AvatarUploadHandler extends Handler {
    final MyOwnInfoActivity activity;

    AvatarUploadHandler(MyOwnInfoActivity myOwnInfoActivity) {
        activity = myOwnInfoActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Any other what value is ignored.
        switch (msg.what) {
            case 1:
                activity.showToast("头像上传成功",
                        ToastType.SUCCESS);
                Intent intent = new Intent();
                // 设置该组件的action
                intent.setAction("action.changemyface");
                // The broadcast carries only the action and no data.
                activity.sendBroadcast(intent);
                break;
            case 0:
                activity.showToast("头像上传失败",
                        ToastType.ERROR);
                break;
        }
    }
}
