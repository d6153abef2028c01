/*
 * Construction wires the three Analyst listeners, each holding this task, into RequestBase.listen.
 */
package com.nd.commplatform.login.ui;

/**
 * Analytics request; its reply events come back through the Analyst listeners.
 */
class AnalystTask extends RequestBase {

	AnalystTask() {
		listen(new AnalystStateListener(this), new AnalystCompletionListener(this), new AnalystFailureListener(this));
	}
}
