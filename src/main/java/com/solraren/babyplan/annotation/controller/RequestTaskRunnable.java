/*
 * Posted by RequestTask when starting a request fails; it installs a new MessageDispatcher and
 * then sends code 203.
 */
package com.solraren.babyplan.annotation.controller;

class RequestTaskRunnable implements Runnable {

	final RequestTask task;

	RequestTaskRunnable(RequestTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ActionCallback controller = this.task.controller;
		controller.setMessageHandler(new MessageDispatcher(controller));
		controller.sendMessage(203, 0, 0, null);
	}

}
