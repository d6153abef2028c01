/*
 * Drives page-load feedback and navigation for the app's web views. Each page start may show the
 * shared wait dialog and holds back network images; page finish hides the dialog, ends any
 * pull-to-refresh and releases the images. Link clicks are handed to UrlRouter instead of loading
 * in place, and load errors swap in a bundled error page with the failing page's URL exposed to
 * its script.
 */
package com.telmemex.assistant.mobile.market.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telmemex.assistant.mobile.market.common.UrlRouter;
import com.telmemex.assistant.mobile.market.widget.WaitDialog;
import com.telmemex.assistant.mobile.market.widget.pulltorefresh.PullToRefreshWebView;

public class AppWebViewClient extends WebViewClient {
    protected Context context;

    private Handler handler;
    /**
     * Private and never reassigned in this class, so it stays true; isLoadingRequired and
     * onPageFinished still check it.
     */
    private boolean showLoading = true;

    private PullToRefreshWebView pullToRefresh;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setPullToRefresh(PullToRefreshWebView pullToRefresh) {
        this.pullToRefresh = pullToRefresh;
    }

    public AppWebViewClient(Context context) {
        this.context = context;
    }

    /**
     * Whether the wait dialog should be shown while a page loads;
     * not while a pull-to-refresh is in progress.
     */
    protected boolean isLoadingRequired(final WebView view) {
        if (!showLoading) {
            return false;
        }
        // While a pull-to-refresh is running, its own indicator is on screen, so no wait dialog is
        // shown on top.
        if (pullToRefresh != null && pullToRefresh.isRefreshing()) {
            return false;
        }

        return true;
    }


    protected boolean openUrl(WebView view, String url) {
        UrlRouter urlRouter = new UrlRouter(context);
        // Returning true tells the WebView not to load the URL itself; the router decides what
        // opens it.
        urlRouter.openUrl(url, -1);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Called even when onPageStarted showed no dialog, as during a refresh; with nothing
        // visible it only resets WaitDialog.canShow.
        if (showLoading) {
            WaitDialog.hideWait();
        }
        if (pullToRefresh != null) pullToRefresh.onRefreshComplete();

        // Lifts the image block set in onPageStarted, so images load once the page itself has
        // loaded.
        view.getSettings().setBlockNetworkImage(false);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (isLoadingRequired(view)) {
            WaitDialog.showWait(context);
        }
        // Network images are deferred so the page text renders first; onPageFinished lifts the
        // block.
        view.getSettings().setBlockNetworkImage(true);
        // Replaces the whole user agent on every page start, so servers see the app package name
        // instead of the default browser string.
        view.getSettings().setUserAgentString("com.telmemex.assistant.mobile.market");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        view.loadUrl("file:///android_asset/error.html");
        // Exposes the original URL of the failed page to the error page's script under the name
        // "error".
        view.addJavascriptInterface(new ErrorInfo(view, view.getOriginalUrl()),
                "error");

        if (pullToRefresh != null) pullToRefresh.onRefreshComplete();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any link whose URL contains act=103 is sent to the bundled error page instead of being
        // routed.
        if (url.contains("act=103")) {
            view.loadUrl("file:///android_asset/error.html");
            return true;
        }
        return openUrl(view, url);
    }
}
