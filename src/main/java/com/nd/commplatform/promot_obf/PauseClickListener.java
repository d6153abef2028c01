/*
 * Handles a tap on a pause button. Only a running normal-category task for the button's app and
 * version is paused, after which the manager starts any queued tasks. In every other case the
 * button is rebound to its app entry so its state is resynced.
 */
package com.nd.commplatform.promot_obf;

import android.view.View;

import com.nd.commplatform.widget.NdGameStateButton;

public final class PauseClickListener implements View.OnClickListener {

	final NdGameStateButton button;
	
	public PauseClickListener(NdGameStateButton button) {
		this.button = button;
	}
	
	@Override
	public void onClick(View v) {
		if(NdGameStateButton.getAppEntry(button) != null) {
	    	String identifier = NdGameStateButton.getAppEntry(button).getIdentifier();
	    	int versionCode = NdGameStateButton.getAppEntry(button).getVersionCodeAsInt();
	        DownloadManager2 manager = DownloadManager2.getInstance();
	        DownloadTask2 ti = manager.findTaskByPackageAndVersion(identifier, versionCode);
	        if(ti != null && ti.category == DownloadTask2.CATEGORY_NORMAL && ti.state == DownloadState.Go) {
	            ti.pause();
	            manager.startQueuedTasks(button.getContext());
	        } else {
	            // 同步状态
	        	button.bindPackage(NdGameStateButton.getAppEntry(button));
	        }
		}
	}
}
