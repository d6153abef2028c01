/*
 * Turns messages into navigation on the bridge's web view, running on the thread that created the
 * handler.
 */
package com.telmemex.assistant.mobile.market.web;

import android.os.Handler;
import android.os.Message;

class JsBridgeHandler extends Handler {

    final JsBridge bridge;

    JsBridgeHandler(JsBridge bridge) {
        this.bridge = bridge;
    }


    @Override
    public void handleMessage(Message msg) {
        // what 0 routes the text of obj through the client's UrlRouter, what 1 loads it directly
        // in the web view, and any other code is ignored.
        switch (msg.what) {
            case 0: {
                String url = msg.obj.toString();
                bridge.client.openUrl(bridge.webView, url);
                break;
            }
            case 1: {
                bridge.webView.loadUrl(msg.obj.toString());
                break;
            }
        }
    }
}
