/*
 * WebView client for the login pages. It swaps in an error view when a load fails, cancels loads
 * that hit an SSL error, and intercepts two command URLs built on CommandConstants.prefix.
 * BackToClient hands a null result to ContentManager. DownApp reads its parameters and, if they
 * include a download URL, shows a confirm dialog whose OK button passes them to the host's
 * onAppDownload.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.net.http.SslError;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import java.net.URLDecoder;
import java.util.HashMap;

final class PageWebViewClient extends WebViewClient {
    final WebLoginController host;
    final WebView webView;
    final View errorView;

    PageWebViewClient(WebLoginController host, WebView webView, View errorView) {
        this.host = host;
        this.webView = webView;
        this.errorView = errorView;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // The error view replaces the WebView and shows the failure description in its errorText
        // field.
        errorView.setVisibility(View.VISIBLE);
        this.webView.setVisibility(View.GONE);
        TextView errorText = (TextView) errorView.findViewById(IdRes.errorText);
        errorText.setText(description);
        super.onReceivedError(webView, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling makes the WebView drop the load instead of going ahead.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Matched as a substring anywhere in the URL, so the prefix does not have to be at the
        // start.
        if (url.indexOf(CommandConstants.prefix + "BackToClient") != -1) {
            ContentManager.setResult(null);
            return true;
        }

        if (url.indexOf(CommandConstants.prefix + "DownApp") != -1) {
            String sdcard = Environment.getExternalStorageState();
            // DownApp needs mounted external storage. Without it, the SD card message is shown and
            // the URL is still consumed.
            if (!sdcard.equals(Environment.MEDIA_MOUNTED)) {
                ErrorDialogHelper.report(host.context, StringRes.sdcardUnavailable);
                return true;
            }

            String gameName = "";
            String downUrl = "";
            long packageSize = 0;
            String packageName = null;
            // Falls back to the host's appId when no valid appID parameter is present.
            int downAppId = host.appId;
            String versionName = null;

            String[] paramList = url.split("&");
            HashMap<String, String> paramMap = new HashMap<String, String>();
            // Each piece is matched by substring in the order below, so a piece holding more than
            // one key goes to the first branch that matches. A repeated key overwrites the earlier
            // value.
            for (String param : paramList) {
                if (param.indexOf("name=") != -1) {
                    paramMap.put("name", param.split("name=", -1)[1]);
                }
                else if (param.indexOf("url=") != -1) {
                    paramMap.put("url", param.split("url=", -1)[1]);
                }
                else if (param.indexOf("package=") != -1) {
                    paramMap.put("package", param.split("package=", -1)[1]);
                }
                else if (param.indexOf("appID=") != -1) {
                    String[] temp = param.split("appID=");
                    try {
                        // A non-numeric appID is ignored and the fallback stays.
                        downAppId = Integer.parseInt(temp[1]);
                    }
                    catch (Exception e) {
                    }
                }
                else if (param.indexOf("packagesize=") != -1) {
                    String[] temp = param.split("packagesize=");
                    try {
                        // parseInt means a size that is non-numeric or beyond int range leaves
                        // packageSize at 0.
                        packageSize = Integer.parseInt(temp[1]);
                    }
                    catch (Exception e) {
                    }
                }
                else if (param.indexOf("version=") != -1) {
                    String[] temp = param.split("version=");
                    try {
                        versionName = temp[1];
                    }
                    catch (Exception e) {
                    }
                }
            }

            gameName = paramMap.get("name");
            // Only a non-blank name is URL-decoded; a missing name stays null.
            if ((gameName != null) && !gameName.trim().equals("".trim())) {
                gameName = URLDecoder.decode(gameName);
            }

            String rawUrl = paramMap.get("url");
            downUrl = (rawUrl != null) ? URLDecoder.decode(rawUrl) : null;
            // Without a non-blank download URL no dialog is shown, but the URL is still consumed.
            if ((downUrl != null) && !downUrl.trim().equals("".trim())) {
                packageName = paramMap.get("package");

                AlertDialog.Builder builder = new AlertDialog.Builder(host.context);
                // The dialog can't be cancelled, so the user must choose confirm or cancel.
                builder.setTitle(StringRes.downloadTitle)
                        .setCancelable(false)
                        .setPositiveButton(StringRes.downloadConfirm,
                                new DownloadClickListener(this, downUrl, gameName, packageName, downAppId))
                        .setNegativeButton(StringRes.downloadCancel,
                                new DownloadCancelListener(this));

                String downText = host.buildDownloadMessage(gameName, versionName, packageSize);
                builder.setMessage(Html.fromHtml(downText));
                builder.show().setCanceledOnTouchOutside(false);
            }
            return true;
        }

        return super.shouldOverrideUrlLoading(webView, url);
    }
}
