/*
 * Task callbacks for start, stop and error.
 */
package com.nd.commplatform.promot_obf;

public interface TaskCallback {
	public void onStart();
	public void onStop();
	public void onError();
}
