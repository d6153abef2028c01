/*
 * Web page activity with back, forward, refresh and retry buttons, collapsible top and bottom
 * bars, and a JavaScript bridge named "Android". onCreate runs initViews before initWebView,
 * because initWebView uses the web view and the error views. It then wires a BrowserWebViewClient
 * with PageNavListener, UrlReloadHandler and BaseJavaScript before loading the start URL. Helper
 * classes in this package use the package-private fields directly: JsChromeClient sets loading and
 * titleHistory, PageNavListener keeps the buttons enabled or disabled, and ScrollListenerImpl
 * toggles the bars. A close broadcast finishes the activity while it is in the foreground.
 */
package com.ralrazo.scenelib.activity.web;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrazo.UI.R;
import com.ralrazo.UI.UIMainActivity;
import com.ralrazo.UI.UIWelcome;
import com.ralrazo.scenelib.customeview.ExpandableLinearLayout;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.communication.http.UrlParse;
import com.nd.calendar.util.ComfunHelp;

import java.net.URLDecoder;
import java.util.Stack;

public class WebViewActivityForJS extends Activity implements
		View.OnClickListener {
	GestureWebView webView;
	ProgressBar progressBar;
	TextView titleView;
	protected ImageView backButton, forwardButton;
	ImageView refreshButton, retryButton;
	ExpandableLinearLayout topLayout, bottomLayout;
	/**
	 * This is the start URL from the "URL" extra, set in onCreate; UrlReloadHandler reloads it.
	 */
	String url;
	private String title;
	private int type;
	Stack<String> titleHistory = new Stack<String>();
	private View errorView;
	private TextView errorText;
	protected WebSettings settings;
	private WebViewClient webViewClient;
	/**
	 * Set in initWebView only when a network was available at start; the retry button reloads it.
	 */
	String initialUrl;

	private Handler handler = new UrlReloadHandler(this);

	/**
	 * True from the first progress report below 100 until the report of 100, as set by
	 * JsChromeClient.
	 */
	boolean loading;

	BroadcastReceiver closeReceiver = new FinishReceiver(this);

	/** {@inheritDoc} */
	@Override
	protected void onResume() {
		super.onResume();

		IntentFilter filter = new IntentFilter(
				"js_request_close_activity");

		// Because it is unregistered in onPause, the close broadcast is received only while the
		// activity is resumed.
		this.registerReceiver(this.closeReceiver, filter);
	}

	/** {@inheritDoc} */
	@Override
	protected void onPause() {
		super.onPause();

		this.unregisterReceiver(this.closeReceiver);
	}

	private void initWebView() {
		this.settings = this.webView.getSettings();
		this.settings.setJavaScriptEnabled(true);
		this.settings.setPluginState(WebSettings.PluginState.ON);
		this.settings.setDomStorageEnabled(true);
		this.settings.setLoadWithOverviewMode(true);

		this.settings.setDatabaseEnabled(true);
		this.settings.setGeolocationEnabled(true);
		String dir2 = this
				.getApplicationContext()
				.getDir("database",
						android.content.Context.MODE_PRIVATE)
				.getPath();
		// Geolocation permissions are stored in the app-private "database" directory.
		this.settings.setGeolocationDatabasePath(dir2);

		this.webView.setWebChromeClient(new JsChromeClient(this));

		this.webView.setDownloadListener(new DownloadListenerImpl(this));

		this.webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		this.webView.requestFocus();
		// With no active network, the error layout is shown and made clickable and no page is
		// loaded. Tapping the layout rechecks the network in onClick.
		if (HttpToolKit.getActiveNetWorkName(this) == null) {
			this.errorView.setVisibility(View.VISIBLE);
			this.errorView.setOnClickListener(this);
			this.errorText.setText(R.string.network_erro);
		} else {
			this.errorView.setVisibility(View.GONE);
			this.initialUrl = this.getIntent().getStringExtra(
					"URL");
			if (this.initialUrl != null) {
				this.webView.loadUrl(this.initialUrl);
			}
		}
	}

	private void initViews() {
		this.titleView = (TextView) this
				.findViewById(R.id.ui_webview_title);
		this.webView = (GestureWebView) this
				.findViewById(R.id.webViewContent);
		this.progressBar = (ProgressBar) this
				.findViewById(R.id.ui_webview_progress);
		this.backButton = (ImageView) this
				.findViewById(R.id.ui_webview_back);
		this.forwardButton = (ImageView) this
				.findViewById(R.id.ui_webview_forward);
		this.refreshButton = (ImageView) this
				.findViewById(R.id.ui_webview_refresh);
		this.retryButton = (ImageView) this
				.findViewById(R.id.ui_webview_retry);

		this.topLayout = (ExpandableLinearLayout) this
				.findViewById(R.id.ui_webview_top);
		// The bars expand to 50 dp at the top and 42 dp at the bottom, converted to pixels.
		this.topLayout
				.setExpandedHeight(ComfunHelp.dip2px(50.0F));
		this.bottomLayout = (ExpandableLinearLayout) this
				.findViewById(R.id.ui_webview_bottom);
		this.bottomLayout
				.setExpandedHeight(ComfunHelp.dip2px(42.0F));

		this.backButton.setOnClickListener(this);
		this.forwardButton.setOnClickListener(this);
		this.refreshButton.setOnClickListener(this);
		this.retryButton.setOnClickListener(this);
		this.findViewById(R.id.ui_webview_action_back)
				.setOnClickListener(this);
		// Nothing is navigable yet, so these start disabled until PageNavListener or goBack and
		// goForward enable them.
		this.backButton.setEnabled(false);
		this.forwardButton.setEnabled(false);
		this.retryButton.setEnabled(false);

		this.errorView = this
				.findViewById(R.id.ui_web_error_layout);
		this.errorText = (TextView) this
				.findViewById(R.id.ui_error_layout_textview);
	}

	/**
	 * Walks page history first. Only with no history does the activity finish, and then it starts
	 * UIWelcome when UIMainActivity.isAlive and UIWelcome.isRunning are both false.
	 */
	private void goBackOrExit() {

		if (!this.goBack()) {
			this.finish();
			if (!UIMainActivity.isAlive && !UIWelcome.isRunning) {
				Intent intent = new Intent(this, UIWelcome.class);
				this.startActivity(intent);
			}
		}
	}

	private boolean goBack() {

		if (this.webView.canGoBack()) {
			this.progressBar.setVisibility(View.GONE);
			this.webView.goBack();
			// Having moved back, there is now a page ahead, so forward is enabled without asking
			// the WebView.
			this.forwardButton.setEnabled(true);
			if (this.webView.canGoBack()) {
				this.backButton.setEnabled(true);
			} else {
				this.backButton.setEnabled(false);
			}
			// The stack may be empty if no titles were received, and then the title view keeps its
			// text.
			if (!this.titleHistory.isEmpty()) {
				String title = this.titleHistory.pop();
				this.titleView.setText(title);
			}
			return true;
		}
		return false;
	}

	private boolean goForward() {

		if (this.webView.canGoForward()) {
			this.progressBar.setVisibility(View.GONE);
			this.webView.goForward();
			// Having moved forward, there is now a page behind, so back is enabled directly.
			this.backButton.setEnabled(true);
			if (this.webView.canGoForward()) {
				this.forwardButton.setEnabled(true);
			} else {
				this.forwardButton.setEnabled(false);
			}
			return true;
		}
		return false;
	}

	private void setScrollListener() {
		// ScrollListenerImpl drives the bars from the gestures that the GestureWebView reports.
		this.webView.setGestureListener(new ScrollListenerImpl(this));
	}

	/** {@inheritDoc} */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.activity_webview);

		this.initViews();
		this.initWebView();

		this.setScrollListener();

		// getExtras() is used without a check, so the launching intent must carry extras.
		this.url = this.getIntent().getExtras().getString(
				"URL");
		this.type = this.getIntent().getExtras().getInt("TYPE");
		this.title = this.getIntent().getExtras().getString("TITLE");
		UrlParse up = new UrlParse();
		up.iniUrl(this.url);

		// The title parameter is URL-decoded, so title=My%20Page becomes "My Page". When it is
		// absent or empty, the TITLE extra is used instead.
		String title = up.getValue("title");
		if (title == null) {
			title = "";
		} else {
			title = URLDecoder.decode(title);
		}

		if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(this.title)) {
			title = this.title;
		}

		// 添加js控制类
		WebSettings webSettings = this.webView.getSettings();

		webSettings.setSavePassword(false);
		// JavaScript must be on for page scripts to call the "Android" bridge added below.
		webSettings.setJavaScriptEnabled(true);

		this.webViewClient = new com.ralrazo.scenelib.activity.web.BrowserWebViewClient(
				this);

		if (this.webViewClient instanceof BrowserWebViewClient) {

			BrowserWebViewClient bwvc = (BrowserWebViewClient) this.webViewClient;
			// The client gets the reload handler, the web view and PageNavListener, which updates
			// the navigation buttons after each page.
			bwvc.setHandler(this.handler);
			bwvc.setWebView(this.webView);
			bwvc.setPageFinishListener(new PageNavListener(this));
			BaseJavaScript script = new BaseJavaScript(this.webView, bwvc);
			// Page scripts reach this BaseJavaScript object under the name Android.
			this.webView.addJavascriptInterface(script, "Android");
		}

		if (null != this.webViewClient) {
			this.webView.setWebViewClient(this.webViewClient);
		}

		this.webView
				.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		this.webView.requestFocus();
		// This load replaces the one that initWebView may have started from the raw "URL" extra,
		// using the URL as rebuilt by UrlParse.
		this.webView.loadUrl(up.toString());
	}

	/** {@inheritDoc} */
	@Override
	protected void onDestroy() {
		// The web view is detached from its container before destroy, so it is out of the view
		// tree when released.
		FrameLayout content = (FrameLayout) this
				.findViewById(R.id.ui_webview_content);
		if (content != null) {
			content.removeView(this.webView);
		}
		this.webView.destroy();
		super.onDestroy();
	}

	/** {@inheritDoc} */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean used = false;

		switch (keyCode) {
		// Back is always consumed: it walks page history first and finishes the activity only when
		// there is none.
		case KeyEvent.KEYCODE_BACK:
			this.goBackOrExit();
			used = true;
			break;
		}

		if (!used) {
			used = super.onKeyDown(keyCode, event);
		}

		return used;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.ui_webview_back:
			this.goBack();
			break;

		case R.id.ui_webview_forward:
			this.goForward();
			break;

		case R.id.ui_webview_refresh:
			// While a page loads, this button is the stop button; otherwise it reloads the current
			// page.
			if (this.loading) {
				this.webView.stopLoading();
			} else {
				this.webView.reload();
			}
			break;

		case R.id.ui_webview_retry:
			// This reloads the first URL the activity opened, not the current page.
			// PageNavListener re-enables the button after a later page that has history behind it
			// finishes.
			if (this.initialUrl != null) {
				this.webView.loadUrl(this.initialUrl);
			}
			this.retryButton.setEnabled(false);
			break;

		case R.id.ui_web_error_layout:
			// The network is rechecked on every tap; once online, the layout is hidden and the
			// "URL" extra is loaded.
			if (HttpToolKit.getActiveNetWorkName(this) == null) {
				this.errorView.setVisibility(View.VISIBLE);
				this.errorView.setOnClickListener(this);
				this.errorText.setText(R.string.network_erro);
			} else {
				this.errorView.setVisibility(View.GONE);
				String urlReload = this.getIntent().getStringExtra(
						"URL");
				if (urlReload != null) {
					this.webView.loadUrl(urlReload);
				}
			}
			break;

		case R.id.ui_webview_action_back:
			// This finishes at once regardless of page history, with the same UIWelcome fallback
			// as goBackOrExit.
			this.finish();
			if (!UIMainActivity.isAlive
					&& !UIWelcome.isRunning) {
				Intent intent = new Intent(this, UIWelcome.class);
				this.startActivity(intent);
			}
			break;

		default:
			break;

		}
	}
}
