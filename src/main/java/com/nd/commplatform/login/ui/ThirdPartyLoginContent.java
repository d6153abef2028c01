/*
 * Runs a third-party platform login inside an embedded WebView. onViewCreated builds the WebView
 * with JavaScript enabled and registers an init callback. On a visible load, onLoad installs the
 * download, page and chrome clients and takes the platform and its bound account types from the
 * LoginResult keyed 4004. It then titles the page with the platform name and asks PlatformManager
 * for the login. Results come back through ThirdPartyAuthCallback, which receives this instance.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.entry.NdThirdPlatformConfig;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.net.URLDecoder;
import java.util.List;

public class ThirdPartyLoginContent extends NdFrameInnerContent {

    NdThirdPartyPlatform platform;
    /** The account types already bound, as the page that opened this one passed them. */
    List accountTypes;
    WebView webView;
    ProgressBar progressBar;
    private WebViewClient webViewClient;
    NdThirdPlatformConfig platformConfig;

    public ThirdPartyLoginContent(Context context) {
        super(context);
    }

    /**
     * Keeps the whole string under "url" and adds each name=value pair decoded: "a=1&b=x%20y"
     * gives url, a="1" and b="x y". Pairs without a value are skipped, a value is cut at its next
     * '=', and a parameter named url overwrites the whole string.
     */
    public static Bundle parseUrlParams(String params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            bundle.putString("url", params);
            String[] split = params.split("&");
            for (String e : split) {
                String[] pairs = e.split("=");
                if (pairs.length > 1)
                    bundle.putString(pairs[0], URLDecoder.decode(pairs[1]));
            }
        }
        return bundle;
    }

    /**
     * The account has no nickname yet: the profile page takes this page's place to set one.
     */
    void showNickNameSetting() {
        ContentManager.showView(PersonInfoContent.VIEW_ID, true, null);
    }

    void returnToPrevious(NdThirdAccountTypeInfo info) {
        ContentManager.goBack((LoginResult) null);
    }

    /**
     * The platform argument is ignored; only the bound list is tested.
     */
    boolean hasBindStatus(NdThirdPartyPlatform platform){
    	return	accountTypes != null && !accountTypes.isEmpty();
    }

    private void requestAuthUrl(String thirdToken) {
        ThirdPartyAuthCallback callback = new ThirdPartyAuthCallback(this);
        this.addCallbackAny(callback);
        // The platform request sits between onVisibilityChanged(false) and
        // onVisibilityChanged(true), the same order onLoad uses.
        onVisibilityChanged(false);
        PlatformManager.getInstance().requestThirdAuth(platform.getType(), thirdToken, getContext(), callback);
        onVisibilityChanged(true);
    }

    @Override
    protected void onCreateContent() {
        // Unlike the phone pages, pending and loaded start true, and subtitle and clickListener
        // are also cleared.
        enabled = false;
        pending = true;
        reloading = false;
        loaded = true;
        title = null;
        subtitle = null;
        clickListener = null;
        scrollable = false;
    }

    @Override
    protected void onLoad(boolean visibility, int index) {
        // Focus goes to the WebView on every load, before the visibility check. webView is null
        // only if onViewCreated has not run.
        if (webView != null) {
            webView.requestFocus();
        }
        if (!visibility) {
            return;
        }

        // The clients are installed again on each visible load, even when no result is pending and
        // no login request follows.
        webView.setDownloadListener(new ThirdPartyDownloadListener(this));
        webViewClient = new ThirdPartyWebViewClient(this);
        webView.setWebViewClient(this.webViewClient);
        webView.setWebChromeClient(new ThirdPartyChromeClient(this));

        LoginResult result = ContentManager.getResult(4004);
        if (result == null) {
            return;
        }

        platform = (NdThirdPartyPlatform) result.get("platform");
        accountTypes = (List) result.get("binded");

        // Because the result is removed here, a later visible load without a new result stops once
        // the clients are set, so the login request is not repeated.
        ContentManager.removeResult(4004);

        title = getContext().getString(StringRes.thirdLoginTitle, platform.getName());
        this.notifyShow();
        ThirdPartyAuthCallback callback = new ThirdPartyAuthCallback(this);
        addCallbackAny(callback);
        onVisibilityChanged(false);
        PlatformManager.getInstance().requestThirdLogin(getContext(), platform.getType(), callback);
        onVisibilityChanged(true);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.webContent, null);
    }

    @Override
    protected void onViewCreated(View view) {
        progressBar = (ProgressBar) view.findViewById(IdRes.progress);
        LinearLayout container = (LinearLayout) findViewById(IdRes.webContainer);

        webView = new WebView(this.getContext());

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setBackgroundColor(Color.WHITE);
        webView.setVerticalScrollBarEnabled(true);

        // Form data is not saved and JavaScript is on; the view is then added to fill the
        // container in both directions.
        webView.getSettings().setSaveFormData(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);

        container.addView(webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        
        // The init callback is registered only after the WebView exists.
        addCallbackAny(new ThirdPartyInitCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
