package com.nd.commplatform.login.ui;

/**
 * Page ids the login pages move to.
 */
public class StateDefBase {
	/** The terms of service (the agreement page). */
	public static final int LOGIN_STATE_GOTO_SERVICE = 1007;
}
