/*
 * Runnable wrapper whose run simply calls refresh on the background-setting activity.
 */
package com.ralrazo.UI.setting;

class BkRefreshRunnable implements Runnable {
	final UISetCalendarBkAty activity ;
	
	BkRefreshRunnable( final UISetCalendarBkAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void run() {
		activity.refresh();
	}
}
