/*
 * Creates the client's failure exception through three factories, each building its message from
 * an HTTP status or from the cause's message.
 */
package com.d.lib;

import android.content.Context;

/**
 * A failed request of the client: an HTTP status other than 200, a protocol error or an I/O error.
 */
public class AppException extends Exception {

	private AppException(String message, Throwable cause) {
		super(message, cause);
	}

	public static AppException http(Context context, int code) {
		// A status error has no cause attached; code 404 gives the message "HTTP status 404".
		return new AppException("HTTP status " + code, null);
	}

	public static AppException network(Context context, Exception e) {
		// The original exception is kept as the cause, so its stack trace comes along with this
		// one.
		return new AppException("network error: " + e.getMessage(), e);
	}

	public static AppException io(Context context, Exception e) {
		return new AppException("I/O error: " + e.getMessage(), e);
	}
}
