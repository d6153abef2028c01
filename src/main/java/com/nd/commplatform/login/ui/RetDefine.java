/*
 * The 0 that RequestBase treats as success.
 */
package com.nd.commplatform.login.ui;

/**
 * Result codes of the platform's requests.
 */
public class RetDefine {
	public static final int RET_SUCCESS = 0;
}
