/*
 * Posted by NetData.notifyDone; on the controller's handler it installs a new MessageDispatcher
 * and then sends code 203 with no payload.
 */
package com.solraren.babyplan.annotation.model;

import com.solraren.babyplan.annotation.controller.MessageDispatcher;

class NetDataRunnable implements Runnable {
	final NetData netData;

	NetDataRunnable(NetData netData) {
		this.netData = netData;
	}

	@Override
	public void run() {
		this.netData.controller
				.setMessageHandler(new MessageDispatcher(netData.controller));
		this.netData.controller.sendMessage(203, 0, 0,
				null);
	}
}
