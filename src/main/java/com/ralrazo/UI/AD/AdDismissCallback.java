/*
 * Called after the user closes an ad view and its root has been hidden.
 */
package com.ralrazo.UI.AD;

public interface AdDismissCallback {
	public void onDismiss();
}
