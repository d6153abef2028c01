package com.nd.commplatform.login.ui;

/**
 * Ids of what the login pages hand to the page they open.
 */
public class LoginEvent {
	public static final int EVENT_GOTO_SERVICE = 1007;
}
