/*
 * Handles a tap on a download button. If a normal-category task for the button's app and version
 * exists and is not already running, it starts that task and records event 1002. Otherwise it
 * rebinds the button to the app entry, so the shown state matches the task's real state.
 */
package com.nd.commplatform.promot_obf;

import android.view.View;

import com.nd.analytics.NdAnalytics;
import com.nd.commplatform.widget.NdGameStateButton;

public final class DownloadClickListener implements View.OnClickListener {

	final NdGameStateButton button;
	public DownloadClickListener(NdGameStateButton button) {
		this.button = button;
	}
	
	@Override
	public void onClick(View v) {
		if (NdGameStateButton.getAppEntry(button) != null) {
			String identifier = NdGameStateButton.getAppEntry(button).getIdentifier();
			int versionCode = NdGameStateButton.getAppEntry(button).getVersionCodeAsInt();
			DownloadTask2 ti = DownloadManager2.getInstance().findTaskByPackageAndVersion(identifier, versionCode);
			if(ti != null && ti.category == DownloadTask2.CATEGORY_NORMAL && ti.state != DownloadState.Go) {
				ti.start(button.getContext());
				NdAnalytics.onAccumulatedEvent(button.getContext(), 1002,
					String.valueOf(NdGameStateButton.getAppEntry(button).getAppSoftId()));
			} else {
				// 如果点击时状态和界面上显示的状态不一致, 则重置状态
				button.bindPackage(NdGameStateButton.getAppEntry(button));
			}
		}
	}

}
