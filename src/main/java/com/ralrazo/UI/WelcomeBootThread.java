/*
 * Thread that runs the welcome activity's cleanupLoadingCache off the UI thread.
 */
package com.ralrazo.UI;

class WelcomeBootThread extends Thread {

	/**
	 * We hold onto the original instance.
	 */
	final UIWelcome activity;

	WelcomeBootThread( final UIWelcome activity ) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.cleanupLoadingCache();
	}
}
