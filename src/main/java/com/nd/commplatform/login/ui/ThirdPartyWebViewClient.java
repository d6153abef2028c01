/*
 * Watches the third-party login WebView for the page that ends authorization. Every page start
 * runs handleRedirect, which stops a matching load and either goes back, requests the third
 * account with the query, or returns to the previous screen. Load errors swap in an error page.
 */
package com.nd.commplatform.login.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.MalformedURLException;
import java.net.URL;

class ThirdPartyWebViewClient extends WebViewClient {
    final ThirdPartyLoginContent panel;

    ThirdPartyWebViewClient(ThirdPartyLoginContent panel) {
        this.panel = panel;
    }

    // Catches the OAuth callback page and finishes the login from its query string
    private boolean handleRedirect(WebView view, String url) {
        // Relies on panel.platformConfig having been set by ThirdPlatformConfigCallback2 before
        // any page starts, since getRedirectUrl is read for every URL.
        boolean handled = false;
        if (url.startsWith(panel.platformConfig.getRedirectUrl())
                || url.indexOf("oauth_verifier") >= 0
                || url.indexOf("access_token") >= 0) {
            panel.webView.stopLoading();
            // Both substrings may appear anywhere in the URL. A URL with error= but no denied goes
            // on to query parsing.
            if (url.indexOf("error=") >= 0 && url.indexOf("denied") >= 0) {
                ContentManager.goBack(null);
                handled = true;
            } else {
                try {
                    URL parsedUrl = new URL(url);
                    // URL.getQuery leaves out any fragment after #, so a token carried only there
                    // gives a null or empty query, normalized to "".
                    String query = parsedUrl.getQuery();
                    if (TextUtils.isEmpty(query)) {
                        query = "";
                    }

                    // Without a bind status for the platform, the query goes to
                    // requestThirdAccount and ThirdAccountTypeCallback2 handles the reply. With
                    // one, the panel returns at once with null.
                    if (!panel.hasBindStatus(panel.platform)) {
                        ThirdAccountTypeCallback2 callback = new ThirdAccountTypeCallback2(this);
                        panel.addCallbackAny(callback);
                        panel.onVisibilityChanged(false);
                        PlatformManager.getInstance().requestThirdAccount(panel.platform.getType(), query, panel.getContext(), callback);
                        panel.onVisibilityChanged(true);
                    } else {
                        panel.returnToPrevious(null);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // Set after the try block, including when parsing threw, so every matching
                // non-denied URL reports handled.
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        handleRedirect(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        panel.removeAllViews();
        // The error layout is added before findViewById, because errorText is looked up in the
        // freshly inflated view.
        panel.addView(LayoutInflater.from(panel.getContext()).inflate(LayoutRes.errorPage, null),
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        ((TextView) panel.findViewById(IdRes.errorText)).setText(description);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels the load rather than proceeding.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }
}
