/*
 * Base handler for actions coming from a WebView; onActionWithView forwards to onAction, which
 * ignores the action unless a subclass overrides it.
 */
package com.telmemex.assistant.mobile.market.sort.bridge;

import android.content.Context;
import android.webkit.WebView;

import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

public abstract class JsActionHandler {
    private Context context;
    public JsActionHandler(Context context) {
        this.context = context;
    }

    /**
     * JsActionBridge overrides this to open the action's URL.
     */
    public void onAction(RequestBuilder request) {
    }

    public void onActionWithView(RequestBuilder request, WebView webView) {
        this.onAction(request);
    }
}
