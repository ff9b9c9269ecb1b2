/*
 * Handler bound to a given Looper that forwards every message it receives, together with its
 * controller, to ActionCallback.dispatchMessage.
 */
package com.solraren.babyplan.annotation.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ControllerHandler extends Handler {

	final ActionCallback controller;

	ControllerHandler(ActionCallback controller, Looper looper) {
		super(looper);
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		ActionCallback.dispatchMessage(this.controller, msg);
	}
}
