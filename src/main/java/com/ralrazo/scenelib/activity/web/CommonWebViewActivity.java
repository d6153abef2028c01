/*
 * Browser activity that loads the URL extra from its intent into a GestureWebView, with back,
 * forward, refresh and reload buttons and top and bottom bars driven by scroll gestures. If no
 * network is active at start or on retry, an error view is shown instead, and tapping it tries
 * again. Closing, by the back key or the close button, opens the welcome screen when neither the
 * main nor the welcome activity is still running. The client, chrome client, download listener and
 * gesture listener all receive this activity and use its package-private fields.
 */
package com.ralrazo.scenelib.activity.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrazo.UI.R;
import com.ralrazo.UI.UIMainActivity;
import com.ralrazo.UI.UIWelcome;
import com.ralrazo.scenelib.customeview.ExpandableLinearLayout;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.util.ComfunHelp;

import java.util.Stack;

public class CommonWebViewActivity extends Activity implements View.OnClickListener {
    GestureWebView webView;
    TextView titleView;
    ImageView backButton;
    ImageView forwardButton;
    ImageView refreshButton;
    ImageView reloadButton;
    ProgressBar progressBar;
    ExpandableLinearLayout topBar;
    ExpandableLinearLayout bottomBar;
    String startUrl;
    /**
     * Titles of earlier pages; goBack pops one to restore the title bar.
     */
    Stack history = new Stack();
    protected WebSettings webSettings;
    /**
     * While true, the refresh button stops the current load instead of reloading.
     */
    boolean loading;
    private View errorView;
    private TextView errorText;

    /**
     * The back key first walks WebView history; the page closes only when there is nothing to go
     * back to.
     */
    private void  exitPage() {
        boolean canGoBack = goBack();
        if(canGoBack)
        	return;
         finish();
        // UIWelcome is launched only when neither UIMainActivity nor UIWelcome reports itself
        // active, so a second welcome screen is not stacked.
        if (!(UIMainActivity.isAlive ||UIWelcome.isRunning) ) {
         Intent intent = new Intent(this, UIWelcome.class);
         startActivity(intent);
        }
    }

    /**
     * Returns false and changes nothing when there is no history; otherwise it navigates back and
     * updates both buttons and the title.
     */
    private boolean goBack() {
        if (webView.canGoBack()){
            progressBar.setVisibility(View.GONE);
            webView.goBack();
            // After going back there is always a page to go forward to.
            forwardButton.setEnabled(true);
            if (webView.canGoBack()){
                backButton.setEnabled(true);
            }else{
                backButton.setEnabled(false);
            }

            // The title stack can be empty; the current title then stays.
            if (!history.isEmpty()){
                String  title = (String) history.pop();
                titleView.setText(title);
            }
            return true;
        }
        return false;
    }

    /**
     * Mirrors goBack, but the title and the title stack are left untouched.
     */
    private boolean goForward() {

        if (webView.canGoForward()){
            progressBar.setVisibility(View.GONE);

            webView.goForward();
            backButton.setEnabled(true);

            if (webView.canGoForward()){
                forwardButton.setEnabled(true);
            }else{
                forwardButton.setEnabled(false);
            }

            return true;
        }
        return false;
    }

    private void initGestureListener() {

        ActivityScrollListener listener = new ActivityScrollListener(this);

        webView.setGestureListener(listener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.common_webview_back:
            goBack();
            break;
        case R.id.common_webview_forward:
            goForward();
            break;
        case R.id.common_webview_refresh:
            // One button does both jobs: it stops the page while loading and reloads it otherwise.
            if (loading){
                webView.stopLoading();
            }else{
                 webView.reload();
            }

            break;
        case R.id.common_webview_top_bar_reload:
            // Reload returns to the start URL, not the current page, and then disables itself.
            if (startUrl != null) {
                webView.loadUrl(startUrl);
            }
            reloadButton.setEnabled(false);
            break;
        case R.id.common_webview_top_bar_close:
            this.finish();
            // Same welcome fallback as exitPage, but the page closes at once without walking back
            // through history.
            if (!(UIMainActivity.isAlive ||UIWelcome.isRunning) ) {
                Intent intent = new Intent(this, UIWelcome.class);
                startActivity(intent);
            }
            break;
            case R.id.item_scene_hint_loading:
                // Error view tap: rechecks the network and keeps the error shown if there is still
                // no connection.
                String networkName = HttpToolKit.getActiveNetWorkName(this);
                if (networkName == null){
                    errorView.setVisibility(View.VISIBLE);
                    errorView.setOnClickListener(this);
                    errorText.setText(R.string.scene_net_error);
                    return;
                }
                errorView.setVisibility(View.GONE);
                // The extra is read again because startUrl is set only when onCreate found a
                // network; startUrl stays null after this path.
                String url = getIntent().getStringExtra("URL");
                if (url != null) {
                    webView.loadUrl(url);
                }
                break;
        default:
            break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_welcom_touch_view);

        titleView = (TextView) findViewById(R.id.common_webview_title);
        webView = (GestureWebView) findViewById(R.id.common_webview_web);
        progressBar = (ProgressBar) findViewById(R.id.common_webview_progress);

        backButton = (ImageView) findViewById(R.id.common_webview_back);
        forwardButton = (ImageView) findViewById(R.id.common_webview_forward);
        refreshButton = (ImageView) findViewById(R.id.common_webview_refresh);
        reloadButton = (ImageView) findViewById(R.id.common_webview_top_bar_reload);

        topBar = (ExpandableLinearLayout) findViewById(R.id.common_webview_top_bar);
        // Expanded heights are converted from dp: 50 for the top bar and 42 for the bottom bar.
        topBar.setExpandedHeight(ComfunHelp.dip2px(50.0F));
        bottomBar = (ExpandableLinearLayout) findViewById(R.id.common_webview_bottom_bar);
        bottomBar.setExpandedHeight(ComfunHelp.dip2px(42.0F));
        errorView = findViewById(R.id.item_scene_hint_loading);
        errorText = (TextView) findViewById(R.id.scene_hint_loading_hint);

        webSettings = webView.getSettings();
        // Enables JavaScript, plugins, DOM storage, database and geolocation; the geolocation
        // database lives in the app's private database directory.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        String dir = this.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);

        webView.setWebViewClient(new ActivityWebViewClient(this));
        webView.setWebChromeClient(new ActivityChromeClient(this));
        webView.setDownloadListener(new ActivityDownloadListener(this));
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.requestFocus();

        // A null network name means no active connection; nothing is loaded then and startUrl
        // stays null.
        String networkName = HttpToolKit.getActiveNetWorkName(this);
        if (networkName == null){
            errorView.setVisibility(View.VISIBLE);
            errorView.setOnClickListener(this);
            errorText.setText(R.string.scene_net_error);
        }else{
            errorView.setVisibility(View.GONE);

            startUrl = getIntent().getStringExtra("URL");
            if (startUrl != null) {
                webView.loadUrl(startUrl);
            }
        }

        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        reloadButton.setOnClickListener(this);
        findViewById(R.id.common_webview_top_bar_close).setOnClickListener(this);

        // All navigation buttons start disabled because there is no history yet.
        backButton.setEnabled(false);
        forwardButton.setEnabled(false);
        reloadButton.setEnabled(false);

        // Must run after webView is assigned, since the listener is attached to it.
        initGestureListener();
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its container before destroy(), which should only run on a
        // WebView outside the view hierarchy.
        FrameLayout frameLayout = (FrameLayout)findViewById(R.id.common_webview_layout);
        if (frameLayout != null) {
             frameLayout.removeView(webView);
        }
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed: it either navigates back or closes the page.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
