/*
 * Callback that BrowserWebViewClient invokes with the WebView after each page finishes.
 */
package com.ralrazo.scenelib.activity.web;

import android.webkit.WebView;

public interface PageFinishListener {
	void onPageFinished(WebView view);
}
