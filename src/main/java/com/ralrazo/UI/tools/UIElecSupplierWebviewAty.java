/*
 * Shows a web page whose title and URL come from the intent extras that start() puts in. onCreate
 * binds the views and sets up the WebView before loading. A load happens only when HttpToolKit
 * reports a network, and otherwise a toast is shown. Refresh reloads the page or, if nothing has
 * loaded yet, tries the intent URL again. onDestroy stops and destroys the WebView.
 */
package com.ralrazo.UI.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.communication.http.HttpToolKit;

public class UIElecSupplierWebviewAty extends UIBaseAty implements
		View.OnClickListener {
	private WebView webView;

	ProgressBar progressBar;

	private TextView titleView;
	
	private String title;
	private String url;

	private WebChromeClient chromeClient = new ProgressWebChromeClient(this);
	private WebViewClient viewClient = new UrlOverrideWebViewClient(this);

	/**
	 * Needs initViews to have run first, since it writes to titleView and loads into webView.
	 */
	private void loadIntentData() {
		Intent intent = getIntent();
		title = intent.getStringExtra("title");
		url = intent.getStringExtra("url");
		titleView.setText(title);

		loadUrl(url);
	}

	/**
	 * @Title: start
	 * @Description: 传入使用的参数，开启新窗口
	 * @param context
	 * @param title
	 * @param url
	 *            void
	 */
	public static void start(final Context context, final String title,
			final String url) {
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. Any
		// exception is printed and dropped, and nothing opens.
		try {
			final Intent intent = new Intent(context,
					UIElecSupplierWebviewAty.class);
			// 新窗口.一定要添加这个属性
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("url", url);
			intent.putExtra("title", title);
			context.startActivity(intent);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @Title: loadUrl
	 * @Description: 输入要访问的URL地址
	 * @param url
	 *            void
	 */
	private void loadUrl(String url) {
		// When offline, nothing is loaded and webView keeps no URL, which reloadPage relies on.
		if (HttpToolKit.isNetworkAvailable(this)) {
			webView.loadUrl(url);
		} else {
			Toast.makeText(this, "请连接网络后再尝试！", Toast.LENGTH_SHORT).show();
		}
	}

	private void initViews() {
		adjustViewLayout(R.id.layoutMain);

		webView = (WebView) findViewById(R.id.wvTipsContent);
		progressBar = (ProgressBar) findViewById(R.id.prIniting);

		titleView = (TextView) findViewById(R.id.textTitle);

		findViewById(R.id.imgBtnTitleBack).setOnClickListener(this);
		findViewById(R.id.btnRefresh).setOnClickListener(this);

		// JavaScript is enabled, and the two clients are set from field instances built with this
		// activity.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(viewClient);
	}

	private void reloadPage() {
		// An empty getUrl means no page has loaded, for example after an offline start, so the
		// intent URL is retried through the network check. Otherwise the current page is reloaded.
		if (TextUtils.isEmpty(webView.getUrl())) {
			loadUrl(url);
		} else {
			webView.reload();
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgBtnTitleBack:
			finish();
			break;
		case R.id.btnRefresh:
			reloadPage();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tools_elec_supplier);
		initViews();
		loadIntentData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// stopLoading runs before destroy. Exceptions from either call are printed and ignored.
		try {
			webView.stopLoading();// 停止加载
			webView.destroy();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

}
