/*
 * Installs the three Setting listeners before start copies them into its dispatcher.
 */
package com.nd.commplatform.login.ui;

/**
 * Setting request; its reply events come back through the Setting listeners.
 */
class SettingTask extends RequestBase {

	SettingTask() {
		listen(new SettingStateListener(this), new SettingCompletionListener(this), new SettingFailureListener(this));
	}
}
