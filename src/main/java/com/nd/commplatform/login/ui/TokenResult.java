/*
 * Immutable pair of an acceptance flag and a message, set once in the constructor and only read
 * afterwards.
 */
package com.nd.commplatform.login.ui;

/**
 * The platform's answer to a submitted phone code: whether it was accepted, and its message.
 */
public class TokenResult {
	private final boolean success;
	/**
	 * May be null; the constructor stores whatever it is given.
	 */
	private final String message;

	public TokenResult(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
