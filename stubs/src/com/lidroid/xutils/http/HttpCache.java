/*
 * Small stand-in for xUtils' HttpCache, written for this project. HttpManager only creates one
 * and reads the default expiry; no handler is given the cache, so it keeps no responses.
 */
package com.lidroid.xutils.http;

public class HttpCache {

	private static final long DEFAULT_EXPIRY_TIME = 60 * 1000L;

	public HttpCache() {
	}

	public static long getDefaultExpiryTime() {
		return DEFAULT_EXPIRY_TIME;
	}
}
