/*
 * Posted by CameraTask; when run on the controller's handler, it replaces that task with a new
 * MessageDispatcher.
 */
package com.solraren.babyplan.annotation.controller;

class CameraTaskRunnable implements Runnable {
	final CameraTask task;

	CameraTaskRunnable(CameraTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.controller.setMessageHandler(new MessageDispatcher(this.task.controller));
	}
}
