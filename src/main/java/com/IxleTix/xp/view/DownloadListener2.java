/*
 * Hands each download link the WebDialog meets to an ACTION_VIEW intent, then closes the dialog.
 */
package com.IxleTix.xp.view;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/** A download link of the landing page goes to the system (browser or download manager). */
class DownloadListener2 implements DownloadListener {
	private final WebDialog dialog;

	DownloadListener2(WebDialog dialog) {
		this.dialog = dialog;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long length) {
		try {
			// NEW_TASK lets dialog.context be a non-activity context.
			dialog.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (Exception e) {
			// nothing handles the link
		}
		// Runs even when no app took the link, so a download always closes the dialog.
		dialog.dismiss();
	}
}
