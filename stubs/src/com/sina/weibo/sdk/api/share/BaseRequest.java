/*
 * Stand-in for the Weibo SDK base of requests sent to the Weibo client.
 */
package com.sina.weibo.sdk.api.share;

public class BaseRequest {

	/** Names one request uniquely. */
	public String transaction;
}
