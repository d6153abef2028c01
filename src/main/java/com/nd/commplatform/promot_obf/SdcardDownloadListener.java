/*
 * Handles a tap that begins a new download. Without external storage it shows a short notice.
 * Otherwise it builds a DownloadInfo from the button's app entry and enqueues it with the download
 * manager.
 */
package com.nd.commplatform.promot_obf;

import android.view.View;
import android.widget.Toast;

import com.nd.analytics.NdAnalytics;
import com.nd.commplatform.widget.NdGameStateButton;

public final class SdcardDownloadListener implements View.OnClickListener {

	final NdGameStateButton button;
	
	public SdcardDownloadListener(NdGameStateButton button) {
		this.button = button;
	}
	
	@Override
	public void onClick(View v) {
		if (NdGameStateButton.getAppEntry(button) != null) {
			if (!NdGameStateButton.existSdcard()) {
				Toast.makeText(button.getContext(), StringIds.noSdcard, Toast.LENGTH_SHORT).show();
			} else {
				DownloadInfo di = new DownloadInfo(button.getContext(), NdGameStateButton.getAppEntry(button));
				// A refused enqueue rebinds the button to its real state. An accepted one
				// registers the button for progress on that package and version and records event
				// 1002.
				if (!DownloadManager2.getInstance().enqueue(button.getContext(), di)) {
                    // 同步状态
                    Logger.logError("NdFileDownloadView: Download Fail");
                    button.bindPackage(NdGameStateButton.getAppEntry(button));
                } else {
                    DownloadManager2.getInstance().registerListener(
                            NdGameStateButton.getAppEntry(button).getIdentifier(),
                            NdGameStateButton.getAppEntry(button).getVersionCodeAsInt(), button);
                    NdAnalytics.onAccumulatedEvent(button.getContext(), 1002,
						String.valueOf(NdGameStateButton.getAppEntry(button).getAppSoftId()));
                }
			}
		}
	}
}
