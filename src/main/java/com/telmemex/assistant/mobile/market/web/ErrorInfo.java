/*
 * Holds a web view and the URL that failed to load, for the error page's script interface.
 */
package com.telmemex.assistant.mobile.market.web;

import android.webkit.WebView;

public class ErrorInfo {
    String errorUrl = null;

    WebView webView = null;

    public ErrorInfo(WebView webView, String errorUrl) {
        this.webView = webView;
        this.errorUrl = errorUrl;
    }


}
