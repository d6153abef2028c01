/*
 * Hands any download that a payment page starts to whichever app views its URL, through an
 * ACTION_VIEW intent. The WebView itself never downloads.
 */
package com.nd.commplatform.login.ui;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * A download link in a payment page opens in the browser.
 */
final class PaymentDownloadListener implements DownloadListener {
	final NdFrameInnerContent page;

	PaymentDownloadListener(NdFrameInnerContent page) {
		this.page = page;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// The page's context need not be an Activity, and starting an activity from a non-Activity
		// context without NEW_TASK throws. If no app handles the URL, startActivity throws
		// ActivityNotFoundException.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		page.getContext().startActivity(intent);
	}
}
