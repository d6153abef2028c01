package com.telmemex.assistant.mobile.market.api;

import android.content.Context;

import com.telmemex.assistant.mobile.market.sort.bridge.JsActionHandler;

public class JsActionBridge extends JsActionHandler {

    private Context context;

    public JsActionBridge(Context context) {
        super(context);
        this.context = context;

    }

}
