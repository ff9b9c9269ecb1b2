package com.solraren.babyplan.annotation.controller;

import android.os.Message;

/**
 * Controller task that either starts an activity from a message or sends a
 * status message, then restores the default dispatcher.
 *
 */
public class ControllerTask implements MessageHandler {

	public static int ACTION_START = 1, ACTION_NOTIFY = 2;

	final ActionCallback controller;

	private final Message message;

	/**
	 * The action runs during construction; any other action value only schedules the restore. The
	 * dispatcher comes back later through the controller's handler, not inline.
	 */
	public ControllerTask(ActionCallback controller, Message ms, int action) {
		this.controller = controller;
		this.message = ms;
		if (action == ACTION_START) {
			ControllerUtils.startActivityFromMessage(message);
		} else if (action == ACTION_NOTIFY) {
			sendStatus();
		}
		postFinish();
	}

	private void postFinish() {
		this.controller.getHandler().post(new ControllerTaskRunnable(this));
	}

	protected void sendStatus() {
		this.controller.sendMessage(205, 0, 0,
				null);
	}

	@Override
	public boolean handle(Message message) {
		return false;
	}
}
