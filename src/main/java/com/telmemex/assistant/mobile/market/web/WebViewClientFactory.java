/*
 * Supplies the web view client for a screen; every type gets a plain AppWebViewClient.
 */
package com.telmemex.assistant.mobile.market.web;

import android.content.Context;
import android.webkit.WebViewClient;

public class WebViewClientFactory {
    public static WebViewClient createClient(Context context,int type) {
        return new AppWebViewClient(context);
    }
}
