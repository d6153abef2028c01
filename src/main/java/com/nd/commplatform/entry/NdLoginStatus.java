/*
 * Three plain constants; NotLogin has ordinal 0 and AccountLogin 2.
 */
package com.nd.commplatform.entry;

/**
 * Whether and how the user is signed in to the platform.
 */
public enum NdLoginStatus {
	NotLogin, GuestLogin, AccountLogin
}
