/*
 * Thread that prepares the welcome data, then posts WelcomeDelayTask so the splash stays up for
 * the rest of UIWelcome.splashDelay.
 */
package com.ralrazo.UI;

class WelcomeDelayThread extends java.lang.Thread {

	/**
	 * We hold onto the original instance.
	 */
	final UIWelcome activity;

	WelcomeDelayThread( final UIWelcome activity ) {
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
		this.activity.dataManager.prepareData( this.activity, false );
		
		
		// Remaining splash time minus 300 ms; e.g. 3000 with 1200 elapsed gives 1500, and a
		// negative result posts immediately.
		long delay = UIWelcome.splashDelay - ( System.currentTimeMillis() - this.activity.startTime ) - 300;

		this.activity.handler.postDelayed( new WelcomeDelayTask( this ), delay > 0 ? delay : 0 );
	}	
}
