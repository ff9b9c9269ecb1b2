/*
 * Default message handler that routes message codes to tasks. For 102, 104, 105 and 106 it builds
 * a RequestTask, ControllerTask or CameraTask, whose constructor does its work at once. It
 * installs that task as the controller's handler until a posted runnable installs a new
 * dispatcher. Code 101 closes the controller, 103 is accepted with no action, and any other code
 * returns false.
 */
package com.solraren.babyplan.annotation.controller;

import android.os.Message;

public final class MessageDispatcher implements MessageHandler {

	public MessageDispatcher(ActionCallback controller) {
		this.controller = controller;
	}

	private void doNothing() {
	}

	private final ActionCallback controller;

	private void closeController() {
		this.controller.closeController();
	}

	private void runRequest(Message message) {
		this.controller.setMessageHandler(new RequestTask(this.controller,
				message));
	}

	private void runActivityStart(Message message) {
		this.controller.setMessageHandler(new ControllerTask(this.controller,
				message, ControllerTask.ACTION_START));
	}

	private void runActivityAction(Message message) {
		this.controller.setMessageHandler(new ControllerTask(this.controller,
				message, ControllerTask.ACTION_NOTIFY));
	}

	private void runCamera(Message message) {
		this.controller.setMessageHandler(new CameraTask(this.controller,
				message));
	}

	@Override
	public final boolean handle(Message message) {
		boolean rc = true;
		switch (message.what) {
		case 101:
			closeController();
			break;
		case 102:
			runRequest(message);
			break;
		case 103:
			doNothing();
			break;
		case 104:
			runActivityStart(message);
			break;
		case 105:
			runActivityAction(message);
			break;
		case 106:
			runCamera(message);
			break;
		default:
			rc = false;
			break;
		}

		return rc;
	}
}
