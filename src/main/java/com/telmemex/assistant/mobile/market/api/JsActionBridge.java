/*
 * Routes actions coming from web content to the market's UrlRouter, using the request's string
 * form as the URL.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.Context;

import com.telmemex.assistant.mobile.market.common.UrlRouter;
import com.telmemex.assistant.mobile.market.sort.bridge.JsActionHandler;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

public class JsActionBridge extends JsActionHandler {

    /**
     * Kept here because the base class's context field is private.
     */
    private Context context;

    public JsActionBridge(Context context) {
        super(context);
        this.context = context;

    }

    /** Opens what the action names (a page, a detail, a download) through the market's router. */
    @Override
    public void onAction(RequestBuilder request) {
        // A new UrlRouter is built on the stored context for every action.
        new UrlRouter(context).openUrl(request.toString(), -1);
    }

}
