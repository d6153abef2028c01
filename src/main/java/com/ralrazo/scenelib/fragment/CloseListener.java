/*
 * Callback interface with a single no-argument hook that fires on close.
 */
package com.ralrazo.scenelib.fragment;

public abstract interface CloseListener {
	public abstract void onClose();
}
