/*
 * OK-button handler for a page's confirm() dialog. Confirming the JsResult makes confirm() return
 * true, and the script then carries on.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmOkListener implements DialogInterface.OnClickListener {
    final WebChromeHandler owner;
    final JsResult result;

    JsConfirmOkListener(WebChromeHandler owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
