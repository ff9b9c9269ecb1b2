/*
 * Small stand-in for xUtils' DbException, written for this project. Thrown by DbUtils when a
 * statement fails or an entity cannot be read or written.
 */
package com.lidroid.xutils.exception;

public class DbException extends Exception {

	private static final long serialVersionUID = 1L;

	public DbException(String message) {
		super(message);
	}

	public DbException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
