/*
 * Chrome client for the third-party login WebView. Page alerts and confirms become native dialogs
 * whose buttons resolve the JsResult through the Js listener classes. Closing the window navigates
 * back, and load progress toggles the progress bar.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ThirdPartyChromeClient extends WebChromeClient {
    final ThirdPartyLoginContent panel;

    ThirdPartyChromeClient(ThirdPartyLoginContent panel) {
        this.panel = panel;
    }

    @Override
    public void onCloseWindow(WebView view) {
        ContentManager.goBack(null);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new AlertDialog.Builder(panel.getContext())
            .setMessage(message)
            .setPositiveButton(17039370, new JsAlertOkListener4(this, result))
            .setCancelable(false)
            .create()
            .show();
        // Returning true tells the WebView that the app shows the dialog and will resolve the
        // JsResult itself.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(panel.getContext());
        builder.setMessage(message);
        builder.setPositiveButton(17039370, new JsConfirmOkListener5(this, result));
        builder.setNeutralButton(17039360, new JsConfirmCancelListener4(this, result));
        // Back-key and outside-touch cancelling are both turned off, so the dialog closes only
        // through a button and the JsResult is always confirmed or cancelled.
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Values 0 to 99 show the bar; 100 and anything out of range, such as -1, hide it.
        if (newProgress >= 0 && newProgress < 100) {
            panel.progressBar.setVisibility(View.VISIBLE);
        } else {
            panel.progressBar.setVisibility(View.GONE);
        }
    }
}
