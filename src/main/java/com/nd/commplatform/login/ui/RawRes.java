/*
 * Holds one raw resource id, which is zero until it is filled in by name.
 */
package com.nd.commplatform.login.ui;

/**
 * The platform's raw resource ids, looked up by name in ResourceIds.loadResourceIds.
 */
public class RawRes {
	public static int ndRes;
}
