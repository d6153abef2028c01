/*
 * Carries the report listener and its dialog into the WebView, where page script sees this object
 * as Android.
 */
package com.telmemex.assistant.mobile.market.detail;

import com.telmemex.assistant.mobile.market.activity.customdialog.CustomDialog;

class ReportJsBridge {

	final ReportClickListener parent;
	private final CustomDialog dialog;

	ReportJsBridge(ReportClickListener parent, CustomDialog dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}
}
