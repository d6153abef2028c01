/*
 * Bridge object for page script; it holds only the FAQ activity that it closes.
 */
package com.baidu.ufosdk.ui;

import android.webkit.JavascriptInterface;

/** The "ufo" object the FAQ page's script calls: it can close the screen. */
class UfoJavaScriptInterface {
	private final FeedbackFaqActivity activity;

	UfoJavaScriptInterface(FeedbackFaqActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only methods with this annotation can be called from script on API 17 and later.
	 */
	@JavascriptInterface
	public void close() {
		activity.finish();
	}
}
