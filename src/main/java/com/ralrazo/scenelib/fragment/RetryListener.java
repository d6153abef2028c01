/*
 * Callback interface with one no-argument hook invoked for a retry.
 */
package com.ralrazo.scenelib.fragment;

public abstract interface RetryListener {
	public abstract void onRetry();
}
