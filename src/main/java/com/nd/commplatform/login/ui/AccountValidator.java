/*
 * One regex does the whole check: "ab" and "ab cd" give -2, "abc_1" gives 0, and null gives -1.
 */
package com.nd.commplatform.login.ui;

/**
 * Account names: 4 to 70 characters of letters, digits, '_', '-', '.' and '@'; 0 when valid, -1
 * when empty, -2 when malformed.
 */
public class AccountValidator {
	public static int validate(String account) {
		if (account == null || account.length() == 0) {
			return -1;
		}
		return account.matches("[A-Za-z0-9_.@-]{4,70}") ? 0 : -2;
	}
}
