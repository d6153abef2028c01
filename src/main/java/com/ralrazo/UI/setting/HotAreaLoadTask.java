/*
 * Loads launcher apps in the background step, then posts message 0 to the activity's handler so
 * the UI update runs there; the result value is always 0.
 */
package com.ralrazo.UI.setting;

import com.nd.calendar.util.ProgressTask;

class HotAreaLoadTask extends ProgressTask {

	final UIHotAreaAppListAty activity ;
	
	HotAreaLoadTask( final UIHotAreaAppListAty activity ){
		this.activity = activity ;
	}
	
	@Override
	protected void onPreExecute() {	}
	
	@Override
	protected void onProgressUpdate(int percent) {	}
	
	@Override
	protected void onPostExecute(int result) {
		activity.handler.sendEmptyMessage(0);
	}

	@Override
	protected int doInBackground() {
		activity.loadLauncherApps();
        return 0;
	}
	
	
}
