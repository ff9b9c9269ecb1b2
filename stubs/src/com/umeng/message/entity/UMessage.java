/*
 * Stand-in for the Umeng push message passed to the message and click handlers.
 */
package com.umeng.message.entity;

public class UMessage {

	/** Which notification layout the sender asked for. */
	public int builder_id;

	public String title;

	public String text;

	/** The sender's custom content. */
	public String custom;
}
