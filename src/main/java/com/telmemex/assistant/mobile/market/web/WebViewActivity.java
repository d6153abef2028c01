/*
 * Screen that opens the URL, type and title from its intent extras in a pull-to-refresh WebView.
 * onCreate works in order: read extras, set the title bar, take the WebView out of the refresh
 * widget, configure settings and chrome client, install a client from WebViewClientFactory (wiring
 * reload handler, refresh widget and JS bridge when it is an AppWebViewClient), and only then
 * load. Back first closes the wait dialog, then steps back through history, and otherwise leaves
 * via returnToMain.
 */
package com.telmemex.assistant.mobile.market.web;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.base.NdAnalyticsActivity;
import com.telmemex.assistant.mobile.market.common.ActivityTitleHelper;
import com.telmemex.assistant.mobile.market.main.MainActivity;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;
import com.telmemex.assistant.mobile.market.widget.WaitDialog;
import com.telmemex.assistant.mobile.market.widget.pulltorefresh.PullToRefreshWebView;

import java.net.URLDecoder;

public class WebViewActivity extends NdAnalyticsActivity {
	/**
	 * Created with the activity and handed to the web view client; its messages reload url with
	 * act and sact stripped.
	 */
	private Handler handler = new ReloadHandler(this);

	WebView webView;
	protected Context context;
	/**
	 * Starting URL from the URL extra; also identifies this page to the parent when closing and is
	 * what ReloadHandler reloads.
	 */
	String url;
	private int type;
	private String title;

	private WebViewClient client;

	protected void returnToMain() {
		// When hosted as a child of MainActivity, the parent is asked to close this page,
		// identified by the URL's hash code; otherwise the activity just finishes.
		Activity parent = getParent();
		if(parent instanceof MainActivity){
			MainActivity mainActivity = (MainActivity)parent;
			mainActivity.closePage(9999, url.hashCode(), true);
		} else {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.market_main_common_titleweb);

		context = this;
		// Assumes the intent carries extras with a URL string; both are dereferenced without
		// checks.
		Bundle b = getIntent().getExtras();
		url = b.getString("URL");
		type = b.getInt("TYPE");
		title = b.getString("TITLE");

		RequestBuilder rb = new RequestBuilder();
		rb.parse(url);
		String titleParam = rb.getParam("title");

		// Title bar text comes from the URL's title query parameter, URL-decoded, or is empty when
		// absent; a non-empty TITLE extra is then written into market_top_title after it.
		String s = titleParam != null ? titleParam : "";
		ActivityTitleHelper.initTitle(this, URLDecoder.decode(s),
				new ActivityCallback(this));

		TextView tt = (TextView) findViewById(R.id.market_top_title);
		if (!TextUtils.isEmpty(title))
			tt.setText(title);

		PullToRefreshWebView pullToRefreshWebView = (PullToRefreshWebView) findViewById(R.id.market_webview);
		pullToRefreshWebView.init();
		webView = (WebView) pullToRefreshWebView.getRefreshableView();

		WebSettings webSettings = webView.getSettings();
		// Passwords and form data are not stored; JavaScript is on for the page and the bridge.
		webSettings.setSavePassword(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(false);

		webView.setWebChromeClient(new TitleWebChromeClient(context, tt));

		client = WebViewClientFactory.createClient(context, type);
		// Only an AppWebViewClient takes the handler, refresh widget and bridge; any other client
		// is just installed.
		if (client instanceof AppWebViewClient) {
			((AppWebViewClient) client).setHandler(handler);
			((AppWebViewClient) client).setPullToRefresh(pullToRefreshWebView);
			JsBridge bridge = JsBridgeFactory.createBridge(type, webView,
					(AppWebViewClient) client);
			webView.addJavascriptInterface(bridge, "Android");
		}

		webView.setWebViewClient(client);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.requestFocus();

		// Loads the URL as rebuilt by RequestBuilder from its parsed form, not the raw extra.
		webView.loadUrl(rb.toString());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A visible wait dialog absorbs the back press, so the first back during a load only
		// closes the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK && WaitDialog.isVisible()) {
			WaitDialog.hideWait();
			return true;
		}

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is never taken from the error page, since that would return to the page that
			// failed; the screen is left instead.
			if (webView.canGoBack()
					&& !webView.getUrl().equals("file:///android_asset/error.html")) {
				webView.goBack();
			} else {
				returnToMain();
			}

			return true;
		}
		// Other keys are reported unhandled without calling the superclass.
		return false;
	}
}
