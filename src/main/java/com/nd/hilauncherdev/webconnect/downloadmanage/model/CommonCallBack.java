/*
 * Single-method callback that takes any number of untyped arguments.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

public interface CommonCallBack {
	public void invoke(Object...args);
}
