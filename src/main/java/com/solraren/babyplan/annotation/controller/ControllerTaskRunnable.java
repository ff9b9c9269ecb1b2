/*
 * Posted by ControllerTask so that, once the task's action is done, a new MessageDispatcher
 * becomes the controller's handler again.
 */
package com.solraren.babyplan.annotation.controller;

class ControllerTaskRunnable implements Runnable {
	final ControllerTask task;

	ControllerTaskRunnable(ControllerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.controller
				.setMessageHandler(new MessageDispatcher(this.task.controller));

	}
}
