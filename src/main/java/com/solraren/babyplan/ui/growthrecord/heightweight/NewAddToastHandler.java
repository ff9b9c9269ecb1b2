/*
 * Shows the String carried in msg.obj as a normal-style toast through the activity, so any sender
 * must put a String there.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.plug.toast.ToastType;

class NewAddToastHandler extends Handler {
    final NewAddHWActivity activity;

    NewAddToastHandler(NewAddHWActivity newAddHWActivity) {
        this.activity = newAddHWActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String str = (String) msg.obj;
        this.activity.showToast(str, ToastType.NORMAL);
    }
}
