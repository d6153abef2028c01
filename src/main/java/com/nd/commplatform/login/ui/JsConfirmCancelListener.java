/*
 * Cancel-button handler for a page's confirm() dialog. Cancelling the JsResult makes confirm()
 * return false to the script, which stays blocked until the result is settled.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;

final class JsConfirmCancelListener implements DialogInterface.OnClickListener {
    final WebChromeClient owner;
    final JsResult result;

    JsConfirmCancelListener(WebChromeClient owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
