/*
 * Web view download listener that hands every download link to whatever activity handles
 * ACTION_VIEW instead of fetching it in the page.
 */
package com.nd.commplatform.login.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the platform's login page opens in the browser.
 */
final class ThirdPartyDownloadListener implements DownloadListener {
	final ThirdPartyLoginContent content;

	ThirdPartyDownloadListener(ThirdPartyLoginContent content) {
		this.content = content;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// The flag lets the activity start from the content's context even when that context is
		// not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		content.getContext().startActivity(intent);
	}
}
