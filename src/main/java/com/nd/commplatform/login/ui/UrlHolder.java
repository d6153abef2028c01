/*
 * Static holders for the service endpoint; baseUrl is not final and can be reassigned at run time.
 */
package com.nd.commplatform.login.ui;

/**
 * Where the platform service lives.
 */
public class UrlHolder {
	public static String baseUrl = "http://platform.example/commplatform/api.ashx";
	public static final String THIRD_ACCOUNT_PATH = "thirdaccount.ashx";
}
