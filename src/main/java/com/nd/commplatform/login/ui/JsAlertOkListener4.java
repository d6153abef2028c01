/*
 * Positive-button handler for a JavaScript alert dialog. Confirming the stored JsResult lets the
 * page's alert call return, so the WebView continues.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsAlertOkListener4 implements DialogInterface.OnClickListener {
    final ThirdPartyChromeClient chromeClient;
    final JsResult result;

    JsAlertOkListener4(ThirdPartyChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
