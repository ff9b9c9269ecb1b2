package com.solraren.babyplan.annotation.controller;

import android.os.Message;

/**
 * Message handler interface
 *
 */
public interface MessageHandler {
	/**
	 * Handle message for current processing state
	 * 
	 * @param message
	 *            Messages
	 * @return True if handled, false otherwise
	 */
	public boolean handle(Message message);
}
