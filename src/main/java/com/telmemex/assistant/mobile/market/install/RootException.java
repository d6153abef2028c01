/*
 * Thrown when su is missing, root is refused, or running the shell command fails.
 */
package com.telmemex.assistant.mobile.market.install;

/** A root shell command could not run. */
public class RootException extends Exception {
	public RootException(String message) {
		super(message);
	}
}
