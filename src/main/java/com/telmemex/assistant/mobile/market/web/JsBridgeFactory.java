/*
 * Builds a JsBridge for a web view; the type argument does not change the result.
 */
package com.telmemex.assistant.mobile.market.web;

import android.webkit.WebView;

public class JsBridgeFactory {
    public static JsBridge createBridge(int type, WebView webView, AppWebViewClient client) {
        return new JsBridge(webView, client);
    }
}
