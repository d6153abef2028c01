/*
 * Hosts a web page in an embedded WebView and lets that page post data, copy cookies and send SMS.
 * onViewCreated builds the WebView and reads the start URL from PlatformManager, and each visible
 * onLoad installs the payment clients and loads that URL. postData sends a POST with redirects off
 * and hands it to HttpRedirectTask. readResponse and syncCookies move a response's body and
 * cookies into the WebView. The back key exits or goes back depending on backToHome.
 */
package com.nd.commplatform.login.ui;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;

public class WebViewContent extends NdFrameInnerContent {

    /**
     * Matches the action of the sent Intent built in sendSms, so a receiver filtering on it gets
     * the sent-status broadcast.
     */
    public static final String ACTION_SMS_SENT = "com.android.sms.ndsns.MESSAGE_SENT";
    private static final String ORDER_SN_USED_KEY = "OrderSnUsed=";
    BroadcastReceiver smsSentReceiver;
    WebViewClient webViewClient;
    /**
     * Chooses the back-key action in onKeyDown: true exits through ContentManager.exit, false goes
     * back with no result.
     */
    boolean backToHome;
    /**
     * Set in onViewCreated from PlatformManager.getPageUrl. It is the page onLoad loads and the
     * base URL for readResponse's HTML.
     */
    String baseUrl;
    private AsyncTask postTask;
    private int pendingCount;
    ProgressBar progressBar;
    WebView webView;
    boolean pageLoaded = false;
    HashMap extras = new HashMap();

    public WebViewContent(Context context) {
        super(context);
        this.smsSentReceiver = new SmsSentReceiver2(this);
        this.backToHome = false;
        this.pageLoaded = false;
    }

    // Turns a relative link into an absolute one against the given base URL.
    String resolveUrl(String baseUrl, String url) {
        String result = url;
        if ((url != null) && (url.length() != 0) && !url.startsWith("http://") && !url.startsWith("https://")) {
            if (url.charAt(0) == '/') {
                if (baseUrl.startsWith("http://") || baseUrl.startsWith("https://")) {
                    String[] split = baseUrl.split("//");
                    String[] hostSplit = split[1].split("/");
                    result = (split[0] + "//") + hostSplit[0] + url;
                }
            } else {
                int index = baseUrl.lastIndexOf('/');
                if ((index < 1) || (baseUrl.charAt(index - 1) != '/')) {
                    result = baseUrl.substring(0, index + 1) + url;
                } else {
                    result = baseUrl + "/" + url;
                }
            }
        }
        return result;
    }

    public static void showSmsPage(Context context) {
        ContentManager.showContent(context, -1, 0x45a, null);
    }

    private void postData(String url, byte[] body) {
        // The progress bar is shown and WebView session cookies are cleared before the request.
        // Redirects are disabled on the client, so a redirect response comes back as is.
        progressBar.setVisibility(View.VISIBLE);
        clearSessionCookies();
        BasicHttpParams params = new BasicHttpParams();
        HttpClientParams.setRedirecting(params, false);
        DefaultHttpClient httpClient = new DefaultHttpClient(params);
        HttpPost post = new HttpPost(url);
        ByteArrayEntity entity = new ByteArrayEntity(body);
        post.setEntity(entity);
        post.addHeader("Content-type", "text/html");
        post.addHeader("Connection", "Close");
        // The task gets the request and the client as its two parameters. It is kept in postTask,
        // which initView cancels.
        this.postTask = new HttpRedirectTask(this).execute(new Object[]{post, httpClient});
    }

    public static void notifyOrderSerial(String serial) {
        LoginResult result = new LoginResult(5001);
        result.put("OrderSerial", serial);
        ContentManager.showView(1114, result);
    }

    void readResponse(HttpResponse response) {
        try {
            InputStream stream = response.getEntity().getContent();
            BufferedReader bufReader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder strBuilder = new StringBuilder();
            try {
                String line;
                // Each line gets "\r\n" appended, including the last. If a read fails, whatever
                // was read so far is still loaded.
                while ((line = bufReader.readLine()) != null) {
                    strBuilder.append(line + "\r\n");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String body = strBuilder.toString();

            if (webView != null) {
                // Using baseUrl as the base lets relative links in the returned HTML resolve
                // against the start page.
                webView.loadDataWithBaseURL(baseUrl, body, "text/html", "utf-8", null);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each cookie from the client's store into the WebView store, keyed by domain plus
     * path, with only name=value: domain "a.com", path "/" and sid=1 give setCookie("a.com/",
     * "sid=1"). Returns true only if the store held at least one cookie.
     */
    boolean syncCookies(DefaultHttpClient httpClient) {
        boolean result = false;
        List<Cookie> cookies = httpClient.getCookieStore().getCookies();
        if (cookies.size() > 0) {
            CookieSyncManager.createInstance(getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            for (int i = 0; i < cookies.size(); i++) {
                Cookie cookie = cookies.get(i);

                String domain = cookie.getDomain();
                String value = cookie.getName() + "=" + cookie.getValue();
                String path = cookie.getPath();

                cookieManager.setCookie(domain + path, value);
            }
            result = true;
        }
        return result;
    }

    private void initView() {
        if (postTask != null) {
            postTask.cancel(true);
            postTask = null;
        }
    }

    private void clearSessionCookies() {
        CookieSyncManager.createInstance(getContext());
        CookieManager.getInstance().removeSessionCookie();
    }

    @Override
    protected void onCreateContent() {
        enabled = false;
        pending = false;
        reloading = false;
        loaded = false;
        title = null;
        subtitle = null;
        clickListener = null;
        scrollable = false;
    }

    /**
     * The message is split into parts. One sent PendingIntent with the ACTION_SMS_SENT action is
     * passed for them, and the delivery list stays empty.
     */
    public void sendSms(Context context, String number, String msg) {
        SmsManager smsManager = SmsManager.getDefault();
        ArrayList<String> parts = smsManager.divideMessage(msg);
        ArrayList<PendingIntent> deliveryIntents = new ArrayList<PendingIntent>(1);
        ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>(1);

        Intent sentIntent = new Intent("com.android.sms.ndsns.MESSAGE_SENT");
        PendingIntent sentPI = PendingIntent.getBroadcast(context, 0, sentIntent, 0);
        sentIntents.add(sentPI);
        smsManager.sendMultipartTextMessage(number, null, parts, sentIntents, deliveryIntents);
    }

    @Override
    protected void onLoad(boolean visibility, int index) {
        if (webView != null) {
            webView.requestFocus();
        }
        // The extra is removed from the host Intent on every load, visible or not.
        ContentManager.getIntent().removeExtra("ND2Bean91ManageView_smsValueParam");
        if (!visibility) {
            return;
        }
        // Clients are reinstalled and baseUrl is reloaded on each visible load. webView and
        // baseUrl must already be set by onViewCreated.
        webView.setDownloadListener(new PaymentDownloadListener(this));
        webViewClient = new PayWebViewClient(this);
        webView.setWebViewClient(this.webViewClient);
        webView.setWebChromeClient(new CustomWebChromeClient(this));
        webView.loadUrl(baseUrl);
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.webContent, null);
    }

    @Override
    protected void onViewCreated(View view) {
        progressBar = (ProgressBar) view.findViewById(IdRes.progress);
        LinearLayout container = (LinearLayout) findViewById(IdRes.webContainer);

        webView = new WebView(getContext());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // A color of 0 is fully transparent.
        webView.setBackgroundColor(0);
        webView.setVerticalScrollBarEnabled(true);

        baseUrl = PlatformManager.getInstance().getPageUrl(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        container.addView(webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is always consumed here; other keys fall through to the base class.
            case KeyEvent.KEYCODE_BACK:
                if (backToHome) {
                    ContentManager.exit();
                } else {
                    ContentManager.goBack((LoginResult) null);
                }
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
