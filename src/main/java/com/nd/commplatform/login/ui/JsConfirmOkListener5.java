/*
 * Positive-button handler for a JavaScript confirm dialog. It confirms the stored JsResult, so the
 * page's confirm call returns true.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmOkListener5 implements DialogInterface.OnClickListener {
    final ThirdPartyChromeClient chromeClient;
    final JsResult result;

    JsConfirmOkListener5(ThirdPartyChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
