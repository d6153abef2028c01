/*
 * Startup work for the welcome screen: migrates the main background and widget config, increments
 * run_count, starts the worker thread, clears soft ads and sets the HTTP channel from analytics.
 */
package com.ralrazo.UI;

import android.content.Context;

import com.ralrazo.Control.ModuleController;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.communication.http.HttpToolKit;

class WelcomeInitTask  implements Runnable {

	/**
	 * We hold onto the original instance.
	 */
	final UIWelcome activity;

	WelcomeInitTask( final UIWelcome activity ) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final Context context = this.activity.getApplicationContext();
		ModuleController.migrateMainBackground( context );
		ModuleController.importWidgetConfig( context, this.activity.configHelper );
		
		// run_count defaults to 0, so the first launch stores 1.
		int runCount = this.activity.configHelper.loadIntKey( "run_count", 0 );
		this.activity.configHelper.saveIntKey( "run_count", ++runCount );
		// Committed at once, so the new count persists even if later startup steps fail.
		this.activity.configHelper.commit();
		
		this.activity.startWorkerThread(); //启动worker 线程

		this.activity.clearSoftAds();
		HttpToolKit.setChl( CalendarAnalytics.getChannel( this.activity ) );
	}
}
