/*
 * Ties a web view to its client and owns a JsBridgeHandler that opens or loads URLs for it;
 * WebViewActivity exposes it to page script as "Android".
 */
package com.telmemex.assistant.mobile.market.web;

import android.os.Handler;
import android.webkit.WebView;

public class JsBridge {

    private Handler handler = new JsBridgeHandler(this);

    protected WebView webView;
    AppWebViewClient client;

    public JsBridge(WebView webView, AppWebViewClient client) {
        this.webView = webView;
        this.client = client;
    }
}
