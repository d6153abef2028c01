/*
 * Keeps one NdUserInfo in a static field that every caller shares through get and set.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.entry.NdUserInfo;

public class CurrentUser {

	public static NdUserInfo user;

	public static NdUserInfo getUser() {
		return user;
	}

	public static void setUser(NdUserInfo user) {
		CurrentUser.user = user;
	}
	
}
