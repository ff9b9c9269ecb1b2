/*
 * Shows the String carried in each message's obj as an INFO toast on AddHWActivity; an obj of any
 * other type fails the cast with a ClassCastException.
 */
package com.solraren.babyplan.ui.growthrecord.heightweight;

import android.os.Handler;
import android.os.Message;

import com.solraren.babyplan.utils.plug.toast.ToastType;

class AddHWMessageHandler extends Handler {
	final AddHWActivity activity;
	AddHWMessageHandler(final AddHWActivity addHWActivity) {
		activity = addHWActivity;
	}
	
	@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String message = (String) msg.obj;
			activity.showToast(message, ToastType.INFO);
		}
}
