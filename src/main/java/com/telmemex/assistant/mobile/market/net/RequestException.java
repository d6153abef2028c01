/*
 * Exception carrying a response code as well as its message.
 */
package com.telmemex.assistant.mobile.market.net;

/** A response whose "Code" was not 0; getCode gives that code. */
public class RequestException extends Exception {
	private final int code;

	public RequestException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
