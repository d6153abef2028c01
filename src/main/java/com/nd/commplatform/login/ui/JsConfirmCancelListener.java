package com.nd.commplatform.login.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsConfirmCancelListener implements DialogInterface.OnClickListener {
    final WebChromeHandler owner;
    final JsResult result;

    JsConfirmCancelListener(WebChromeHandler owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.cancel();
    }
}
