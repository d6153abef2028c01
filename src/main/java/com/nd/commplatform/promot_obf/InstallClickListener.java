/*
 * Handles a tap on an install button. A task for the button's app and version that is in the patch
 * category, which reportStateTo treats as complete, is handed to the manager to install. Otherwise
 * the button is rebound to its app entry so its state is resynced.
 */
package com.nd.commplatform.promot_obf;

import android.view.View;

import com.nd.commplatform.widget.NdGameStateButton;

public final class InstallClickListener implements View.OnClickListener {

	final NdGameStateButton button;
	
	public InstallClickListener(NdGameStateButton button) {
		this.button = button;
	}
	
	@Override
	public void onClick(View v) {
		String identifier = NdGameStateButton.getAppEntry(button).getIdentifier();
		int versionCode = NdGameStateButton.getAppEntry(button).getVersionCodeAsInt();
        DownloadManager2 manager = DownloadManager2.getInstance();
        DownloadTask2 ti = manager.findTaskByPackageAndVersion(identifier, versionCode);
        if(ti != null && ti.category == DownloadTask2.CATEGORY_PATCH) {
            manager.installTask(button.getContext(), ti);
        } else {
            // 同步状态
            button.bindPackage(NdGameStateButton.getAppEntry(button));
        }
	}
}
