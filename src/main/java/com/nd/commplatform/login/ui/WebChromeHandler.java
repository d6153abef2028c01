/*
 * Chrome client for the login WebView. It turns a page's alert() and confirm() into native dialogs
 * that settle the JsResult, and handles window.close() with the same
 * ContentManager.setResult(null) used for BackToClient. It also shows the progress bar while a
 * page loads.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

final class WebChromeHandler extends WebChromeClient {
    final WebLoginController host;
    final ProgressBar progressBar;

    WebChromeHandler(WebLoginController host, ProgressBar progressBar) {
        this.host = host;
        this.progressBar = progressBar;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        new AlertDialog.Builder(host.context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsAlertClickListener(this, result))
                .setCancelable(true)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                })
                .show()
                .setCanceledOnTouchOutside(false);
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(host.context);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new JsConfirmOkListener(this, result));
        builder.setNeutralButton(android.R.string.cancel, new JsConfirmCancelListener(this, result));
        // Not cancelable, so only OK (true) or Cancel (false) can settle the result.
        builder.setCancelable(false);
        builder.show().setCanceledOnTouchOutside(false);
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        ContentManager.setResult(null);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Any value from 0 to 99 shows the bar, and 100, when loading is done, hides it: 40 shows
        // the bar, 100 hides it.
        if ((newProgress >= 0) && (newProgress < 100)) {
            progressBar.setVisibility(View.VISIBLE);
        }
        else {
            progressBar.setVisibility(View.GONE);
        }
    }
}
