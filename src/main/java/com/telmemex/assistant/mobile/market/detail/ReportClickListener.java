/*
 * Opens a report dialog for the current app. Each click inflates a fresh layout and points its
 * WebView at a report page built from the configured base URL, the app's resource id and the
 * common request parameters. It then wraps the layout in a dialog, exposes a ReportJsBridge to
 * page script under the name Android, and shows the dialog.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.view.View;
import android.webkit.WebView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.customdialog.CustomDialog;
import com.telmemex.assistant.mobile.market.activity.customdialog.DialogBuilder;
import com.telmemex.assistant.mobile.market.api.ApiUrls;
import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;
import com.telmemex.assistant.mobile.market.web.AppWebViewClient;

class ReportClickListener implements View.OnClickListener {

	final SoftBaseInfoView parent;

	ReportClickListener(SoftBaseInfoView parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		View contentView = View.inflate(parent.activity, R.layout.market_detail_report, null);
		WebView webView = (WebView) contentView.findViewById(R.id.market_webview);
		RequestBuilder builder = new RequestBuilder(MarketConfig.bbxUrl + "/soft/phone/Report.aspx?act=265");
		// Reads parent.appInfo, so a click works only after setAppInfo has bound an app; the
		// empty-string concatenation turns the numeric id into text.
		builder.param("resid", "" + parent.appInfo.resId);
		ApiUrls.addCommonParams(builder);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new AppWebViewClient(parent.activity));
		webView.loadUrl(builder.toString());
		final CustomDialog dialog = new DialogBuilder(parent.activity).setMessage(R.string.market_detail_report).setView(contentView).create();
		
		webView.addJavascriptInterface(new ReportJsBridge(this, dialog), "Android");
		dialog.show();
	}

}
