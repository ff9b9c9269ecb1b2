/*
 * Carries out the network request described by a message. The constructor sends code 202, then
 * reads "url" and an optional "param" from the message map. It starts a NetData GET when there are
 * no params, or a POST when there are. If starting the request throws, it logs the error and posts
 * a RequestTaskRunnable that restores the dispatcher and sends 203. While installed, handle
 * accepts only 101, which closes the controller.
 */
package com.solraren.babyplan.annotation.controller;

import android.os.Message;
import android.util.Log;

import com.solraren.babyplan.annotation.model.NetData;
import com.solraren.babyplan.utils.widget.Log2;
import com.lidroid.xutils.http.RequestParams;

import java.util.HashMap;

/**
 * Task that performs a network request for the url and parameters carried by
 * a message.
 *
 */
final class RequestTask implements MessageHandler {

	private static final String TAG = RequestTask.class.getSimpleName();

	final ActionCallback controller;

	private final Message message;

	public RequestTask(ActionCallback controller, Message mes) {
		this.controller = controller;
		this.message = mes;

		controller.sendMessage(202, 0, 0, null);
		try {
			performRequest(message, controller);
		} catch (Throwable e) {
			Log.e(TAG, "Error in the update thread", e);
			postCompletion();
		}
	}

	private void postCompletion() {
		this.controller.getHandler().post(new RequestTaskRunnable(this));
	}

	@SuppressWarnings({ "unused", "unchecked" })
	private void performRequest(Message msg, ActionCallback c) {
		HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
		String url = (String) map.get("url");
		RequestParams params = (RequestParams) map.get("param");
		// A null params entry, or no "param" key at all, selects GET.
		if (null == params) {
			new NetData(url, c);
		} else {
			Log2.e(TAG, "" + url);
			new NetData(url, params, c);
		}
	}

	private void closeController() {
		this.controller.closeController();
	}

	@Override
	public boolean handle(Message message) {
		boolean rc = true;
		switch (message.what) {
		case 101:
			closeController();
			break;
		default:
			rc = false;
			break;
		}
		return rc;
	}
}
