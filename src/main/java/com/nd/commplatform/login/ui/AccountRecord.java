/*
 * Immutable pair of name and password; password is null when none was kept, which is how
 * AccountStore records that.
 */
package com.nd.commplatform.login.ui;

/**
 * An account that signed in on this device: its name and, when it was to be kept, its password.
 */
public class AccountRecord {
	private final String userName;
	private final String password;

	public AccountRecord(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}
}
