/*
 * Hosts the payment page in a WebView. startPayment stores the order serial, product count and
 * description in a result under 9001, then shows this content. When visible, onLoad takes that
 * result once and installs download, page and chrome clients, each built with this content. It
 * then encodes the order as JSON through RequestEncoder and posts it to the platform base URL. The
 * WebPageLoader methods let those clients resolve redirect locations, load URLs and render a
 * response body received as an HttpResponse.
 */
package com.nd.commplatform.login.ui;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.telephony.gsm.SmsManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.nd.commplatform.widget.NdFrameInnerContent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class PaymentWebContent extends NdFrameInnerContent implements WebPageLoader {

	ProgressBar progressBar;

	private int state;

	public final static String ACTION_SMS_SENT = "com.android.sms.ndsns.MESSAGE_SENT";

	private static final String ORDER_SN_USED_PARAM = "OrderSnUsed=";

	private AsyncTask task;
	WebView webView;
	WebViewClient webViewClient;
	boolean needsCookieSync = false;
	String baseUrl;

	HashMap headers = new HashMap();

	/**
	 * Resolves other against base. Absolute http or https links pass through unchanged, a leading
	 * '/' keeps only base's scheme and host, and anything else replaces base's last path segment.
	 */
	String resolveUrl(String base, String other) {
		String resolved;
		// A null or empty other is returned as is.
		if (other == null || other.length() == 0) {
			resolved = other;
		} else if (other.startsWith("http://") || other.startsWith("https://")) {
			resolved = other;
		} else if (other.charAt(0) == '/') {
			if (base.startsWith("http://") || base.startsWith("https://")) {
				String[] tmp = base.split("//");
				String[] hostAndPath = tmp[1].split("/");
				resolved = tmp[0] + "//" + hostAndPath[0] + other;
			} else {
				resolved = other;
			}
		} else {
			int ind = base.lastIndexOf('/');
			if (ind >= 1 && base.charAt(ind - 1) == '/') {
				resolved = base + "/" + other;
			} else {
				resolved = base.substring(0, ind + 1) + other;
			}
		}
		return resolved;
	}

	// Set when the page was opened from the order list, so that Back returns there
	boolean fromOrderList = false;

	public static void openOrderPage(Context context) {
		ContentManager.showContent(
				context, -1,
				1114, null);
	}
	public static void openOrderBySerial(String serial){
		LoginResult data = new LoginResult(5001);
		data.put("OrderSerial", serial);
		ContentManager.showView(1114, data);
	}

	public static final void startPayment(String cooOrderSerial,
			int productCount, String payDescription, Context context) {
		LoginResult data = new LoginResult(9001);
		data.put("cooOrderSerial", cooOrderSerial);
		data.put("productCount", productCount);
		// A null description is stored as an empty string, so onLoad always puts a string under
		// PayDescription.
		data.put("payDescription", payDescription == null ? "" : payDescription);

		ContentManager.showContent(
				context, -1,
				1122, data);
	}

	private void loadResponseBody(HttpResponse response) {
		try {
			InputStream ins = response.getEntity().getContent();
			BufferedReader breader = new BufferedReader(new InputStreamReader(
					ins));
			StringBuilder sb = new StringBuilder();
			try {
				String tmp;
				while ((tmp = breader.readLine()) != null) {
					// Each line is followed by CRLF, so a non-empty body ends with CRLF. After a
					// read error, the text read so far is still loaded.
					sb.append(tmp + "\r\n");
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					ins.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			String responseBody = sb.toString();
			if (webView != null) {
				// Loading with baseUrl lets relative links in the body resolve against the
				// platform address. Nothing is rendered once webView is null.
				webView.loadDataWithBaseURL(baseUrl, responseBody, "text/html",
						"utf-8", null);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public PaymentWebContent(Context context) {
		super(context);
		needsCookieSync = false;
	}

	/*
	 * NOT USED
	 */
	private boolean syncCookies(DefaultHttpClient httpClient) {
		List<Cookie> cookies = httpClient.getCookieStore().getCookies();
		boolean sync = false;
		if (cookies.size() > 0) {
			CookieSyncManager.createInstance(getContext());
			CookieManager cookieManager = CookieManager.getInstance();
			for (int i = 0; i < cookies.size(); i++) {
				Cookie cookie = cookies.get(i);
				String cookieString = cookie.getName() + "="
						+ cookie.getValue();
				cookieManager.setCookie(
						cookie.getDomain() + cookie.getPath(), cookieString);
			}
			sync = true;
		}
		return sync;
	}

	private void cancelTask() {
		if (task != null) {
			// Cancelling may interrupt the running task. Setting the field to null makes repeated
			// calls do nothing.
			task.cancel(true);
			task = null;
		}
	}

	public boolean clearHttpClientCookies(DefaultHttpClient client) {
		return syncCookies(client);
	}

	public String calcNewLocationUrl(String base, String location) {
		return resolveUrl(base, location);
	}

	public String getUrl() {
		return baseUrl;
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public void handleRealPost(HttpResponse response) {
		loadResponseBody(response);
	}

	private void clearCookies() {
		CookieSyncManager.createInstance(getContext());
		CookieManager cookieManager = CookieManager.getInstance();
		// Only session cookies are removed; cookies with an expiry stay.
		cookieManager.removeSessionCookie();
	}

	@Override
	protected void onCreateContent() {
		pending = false;
		loaded = false;
		title = null;
		reloading = false;
		subtitle = null;
		clickListener = null;
		enabled = false;
		scrollable = false;
	}

	BroadcastReceiver smsSentReceiver = new SmsSentReceiver(this);

	public void sendSms(Context context, String destAddress, String message) {
		SmsManager mSmsManager = SmsManager.getDefault();

		// divideMessage splits the text into SMS-sized parts, and all parts go out in a single
		// multipart send.
		ArrayList<String> divMsgArrlist = mSmsManager.divideMessage(message);
		ArrayList<PendingIntent> sentIntArrlist = new ArrayList<PendingIntent>(
				1);
		ArrayList<PendingIntent> deliveryIntArrlist = new ArrayList<PendingIntent>(
				1);

		// Sending requests an ACTION_SMS_SENT broadcast, which smsSentReceiver is built to handle.
		sentIntArrlist.add(PendingIntent.getBroadcast(context, 0, new Intent(
				ACTION_SMS_SENT), 0));

		mSmsManager.sendMultipartTextMessage(destAddress, null, divMsgArrlist,
				sentIntArrlist, deliveryIntArrlist);

	}

	@Override
	protected void onLoad(boolean isVisible, int attachState) {
		if (webView != null) {
			webView.requestFocus();
		}

		// This extra is removed from ContentManager's intent on every load, whether visible or
		// not.
		ContentManager.getIntent().removeExtra(
				"ND2Bean91ManageView_smsValueParam");

		if (isVisible) {
			LoginResult data = ContentManager
					.getResult(9001);
			// Without a 9001 result, nothing is posted and the current page stays.
			if (data == null) {
				return;
			}

			String cooOrderSerial = (String) data.get("cooOrderSerial");
			// productCount was stored as an int and boxed, so it comes back as an Integer and is
			// unboxed here.
			int productCount = (Integer) data.get("productCount");
			String payDescription = (String) data.get("payDescription");

			// Removing the result means each startPayment posts its order only once.
			ContentManager.removeResult(data);
			baseUrl = PlatformManager.getInstance().getBaseUrl(getContext());

			webView.setDownloadListener(new PaymentDownloadListener(this));
			webViewClient = new PayWebViewClient(this);
			webView.setWebViewClient(webViewClient);
			webView.setWebChromeClient(new PaymentWebChromeClient(this));
			try {
				JSONObject json = new JSONObject();
				json.put("CooOrderSerial", cooOrderSerial);
				json.put("ProductCount", productCount);
				json.put("PayDescription", payDescription);
				RequestEncoder encoder = new RequestEncoder((byte) (2), (short) (-1), getContext());

				// The JSON is turned into UTF-8 bytes and passed through the encoder, and the
				// encoded bytes form the POST body.
				byte[] body = json.toString().getBytes("utf-8");
				body = encoder.encode(body);

				webView.postUrl(baseUrl, body);
			} catch (Exception e) {
				// Any failure here is only printed, and no order is posted.
				e.printStackTrace();
			}
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View contentView = inflater.inflate(
				LayoutRes.payment_web, null);

		return contentView;
	}

	@Override
	protected void onViewCreated(View view) {
		progressBar = (ProgressBar) view
				.findViewById(IdRes.payment_progress);
		LinearLayout topLayout = (LinearLayout) this
				.findViewById(IdRes.payment_web_container);
		// The WebView is built in code and fills the container. onLoad relies on this having run,
		// since it configures and posts through webView.
		webView = new WebView(this.getContext());
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setVerticalScrollBarEnabled(true);
		// JavaScript is enabled so the payment page's scripts can run.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
		topLayout.addView(webView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		switch (keyCode) {
		// Back is always consumed and returns through ContentManager; other keys go to the
		// superclass.
		case KeyEvent.KEYCODE_BACK:
			if (fromOrderList) {
				ContentManager.goBack(null);
			} else {
				ContentManager.goBack((LoginResult) null);
			}
			ret = true;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}

}
