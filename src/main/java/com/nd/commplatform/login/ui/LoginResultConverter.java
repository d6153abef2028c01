/*
 * convert returns its argument unchanged: -12 stays -12 and 0 stays 0. The class holds only static
 * members and its constructor is private.
 */
package com.nd.commplatform.login.ui;

/**
 * Turns the result code a login flow ends with into the code the app's login listener gets: 0 on
 * success; the flows already end with the platform's public codes (negative on failure or
 * cancel), so those pass unchanged.
 */
public final class LoginResultConverter {
	private LoginResultConverter() {
	}

	public static int convert(int code) {
		return code;
	}
}
