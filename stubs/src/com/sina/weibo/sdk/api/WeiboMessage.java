/*
 * Stand-in for the Weibo SDK single-object share message.
 */
package com.sina.weibo.sdk.api;

public class WeiboMessage {

	public BaseMediaObject mediaObject;
}
