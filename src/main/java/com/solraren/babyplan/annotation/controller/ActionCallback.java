package com.solraren.babyplan.annotation.controller;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * 控制器：收件箱在自己的线程上处理消息，结果发往页面设置的处理器（发件箱）。
 *
 * Messages sent to getHandler() run on the inbox thread and go to the current MessageHandler,
 * which starts as a MessageDispatcher. sendMessage hands results to the handler set with
 * setHandler.
 */
public class ActionCallback {

	private final HandlerThread inboxThread;
	private final Handler inboxHandler;
	private volatile Handler outboxHandler;
	private volatile MessageHandler messageHandler;

	public ActionCallback() {
		inboxThread = new HandlerThread("ActionCallback inbox");
		inboxThread.start();
		inboxHandler = new ControllerHandler(this, inboxThread.getLooper());
		messageHandler = new MessageDispatcher(this);
	}

	/**
	 * 收件箱：发送 102/104 等请求的处理器
	 */
	public Handler getHandler() {
		return inboxHandler;
	}

	/**
	 * 发件箱：页面接收 202/203/204 等结果的处理器
	 */
	public void setHandler(Handler handler) {
		this.outboxHandler = handler;
	}

	public void setMessageHandler(MessageHandler messageHandler) {
		this.messageHandler = messageHandler;
	}

	/**
	 * Sends the result to the page's handler; dropped when none is set or after destroy().
	 */
	public void sendMessage(int what, int arg1, int arg2, Object obj) {
		Handler handler = outboxHandler;
		if (handler != null) {
			handler.obtainMessage(what, arg1, arg2, obj).sendToTarget();
		}
	}

	/**
	 * Called on the inbox thread for every message; the current handler decides what it means.
	 */
	static void dispatchMessage(ActionCallback controller, Message msg) {
		controller.messageHandler.handle(msg);
	}

	/**
	 * 关闭控制器：收件箱线程停止，之后的消息不再处理
	 */
	public void closeController() {
		inboxThread.quit();
	}

	/**
	 * 页面销毁时调用：不再向页面发送结果，并关闭控制器
	 */
	public void destroy() {
		outboxHandler = null;
		closeController();
	}
}
