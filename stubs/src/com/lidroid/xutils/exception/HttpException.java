/*
 * Small stand-in for xUtils' HttpException, written for this project. Handed to
 * RequestCallBack.onFailure when a request fails or the server answers with an error status.
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
