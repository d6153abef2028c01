/*
 * Posted runnable that leaves the welcome screen through navigateNext unless a banner click has
 * already set needsRedirect.
 */
package com.ralrazo.UI;

class WelcomeDelayTask implements Runnable {

	/**
	 * We hold onto the original instance.
	 */
	final WelcomeDelayThread welcomeThread;

	/**
	 * @param welcomeThread
	 */
	WelcomeDelayTask( final WelcomeDelayThread welcomeThread ) {
		this.welcomeThread = welcomeThread;
	}

	@Override
	public void run() {
		if ( !this.welcomeThread.activity.needsRedirect ) {
			this.welcomeThread.activity.navigateNext();
		}
	}
}
