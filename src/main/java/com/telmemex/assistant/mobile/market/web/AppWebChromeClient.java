/*
 * Replaces JavaScript alert dialogs in the web view with a toast showing the alert message.
 */
package com.telmemex.assistant.mobile.market.web;

import android.content.Context;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.telmemex.assistant.mobile.market.util.ToastUtil2;

public class AppWebChromeClient extends WebChromeClient {
    private Context context;

    public AppWebChromeClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        try {
            // Confirming first releases the page's script waiting on the alert; returning true
            // tells the WebView no native dialog is needed.
            result.confirm();
            ToastUtil2.show(context, message);
            return true;
        } catch (Exception e) {
        }
        // Reached only if confirming or toasting throws; false leaves the alert to the WebView's
        // default handling.
        return false;
    }


}
