/*
 * Declares a single no-argument callback that callers implement and invoke through run.
 */
package com.nd.commplatform.promot_obf;

public interface Action {

	void run();

}
