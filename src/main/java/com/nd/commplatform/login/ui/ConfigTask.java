/*
 * Hands listen one listener of each kind, each holding this task, so every reply event reaches it.
 */
package com.nd.commplatform.login.ui;

/**
 * Config request; its reply events come back through the Config listeners.
 */
class ConfigTask extends RequestBase {

	ConfigTask() {
		listen(new ConfigStateListener(this), new ConfigCompletionListener(this), new ConfigFailureListener(this));
	}
}
