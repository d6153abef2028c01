/*
 * Holds a context and an app id; buildDownloadMessage makes the HTML confirm text and
 * onAppDownload opens the link with ACTION_VIEW.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Formatter;

/**
 * Serves the platform's web pages for one app: the page clients report to it, and an app
 * download a page asks for is confirmed with a short description and then handed to the
 * system to fetch.
 */
class WebLoginController {
	final Context context;
	/** The app the pages are shown for; a download link may name another. */
	final int appId;

	WebLoginController(Context context, int appId) {
		this.context = context;
		this.appId = appId;
	}

	/**
	 * The confirm text (HTML) for a download: the app's name in bold, then its version and size
	 * where the link gave them.
	 */
	String buildDownloadMessage(String gameName, String versionName, long packageSize) {
		StringBuilder text = new StringBuilder();
		// Names and versions are HTML-escaped so characters such as < show as text; a null name
		// gives empty bold tags.
		text.append("<b>").append(TextUtils.htmlEncode(gameName == null ? "" : gameName)).append("</b>");
		if (!TextUtils.isEmpty(versionName)) {
			text.append(' ').append(TextUtils.htmlEncode(versionName));
		}
		if (packageSize > 0) {
			// A size of 0 or less adds no line; otherwise Formatter writes a localized size on a
			// second line.
			text.append("<br/>").append(Formatter.formatFileSize(context, packageSize));
		}
		return text.toString();
	}

	/**
	 * Hands the download link to the system, as the pages' download listener does.
	 */
	void onAppDownload(String downUrl, String gameName, String packageName, int downAppId) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downUrl));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
