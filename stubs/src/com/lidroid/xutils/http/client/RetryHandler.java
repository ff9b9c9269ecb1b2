/*
 * Small stand-in for xUtils' RetryHandler, written for this project. Hands the retry decision to
 * Apache httpclient's default handler with the given retry limit.
 */
package com.lidroid.xutils.http.client;

import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;

public class RetryHandler extends DefaultHttpRequestRetryHandler {

	public RetryHandler(int maxRetries) {
		super(maxRetries, false);
	}
}
