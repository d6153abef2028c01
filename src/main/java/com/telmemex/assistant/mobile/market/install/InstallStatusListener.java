/*
 * Callbacks for one package install or uninstall: start, success, failure or cancel, each given
 * the package name.
 */
package com.telmemex.assistant.mobile.market.install;

/** Follows one uninstall (or install) of a package. */
public interface InstallStatusListener {
	void onInstallStarted(String packageName);

	void onInstallSucceeded(String packageName);

	void onInstallFailed(String packageName);

	void onInstallCancelled(String packageName);
}
