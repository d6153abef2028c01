/*
 * Neutral-button handler for a JavaScript confirm dialog. It cancels the stored JsResult, so the
 * page's confirm call returns false.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmCancelListener4 implements DialogInterface.OnClickListener {
    final ThirdPartyChromeClient chromeClient;
    final JsResult result;

    JsConfirmCancelListener4(ThirdPartyChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
