/*
 * Hosts a payment web page in a WebView that starts from the login-token URL. On first load a Ver
 * parameter is appended and the page is opened. With an order serial handed in through
 * setOrderSerial (result 5001), the serial is posted with Ver=3. Otherwise NdBuyInfo fields are
 * posted with Ver=2 or Ver=1 depending on payAfterRecharge, or the URL is simply loaded when there
 * is no buy info. Helpers resolve relative URLs, post through Apache HttpClient without following
 * redirects, copy HttpClient cookies into the WebView's CookieManager, and send SMS with a
 * sent-broadcast intent.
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

import com.nd.commplatform.entry.NdBuyInfo;
import com.nd.commplatform.login.ui.Res.IdRes;
import com.nd.commplatform.login.ui.Res.LayoutRes;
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
import org.json.JSONObject;

public class WebPayView extends NdFrameInnerContent {

    private static final String ORDER_SN_USED_PARAM = "OrderSnUsed=";

    /**
     * Action of the broadcast PendingIntent that sendSms attaches to the outgoing message.
     */
    public static final String ACTION_SMS_SENT = "com.android.sms.ndsns.MESSAGE_SENT";
    private int pendingFlag;
    ProgressBar progressBar;
    WebView webView;
    WebViewClient webViewClient;
    /**
     * Set from the login token in onViewCreated; onLoad appends "&Ver=n" to it, and
     * loadResponseBody uses it as the base URL.
     */
    String currentUrl;
    /**
     * True only when the intent extra says to pay after recharging; selects Ver=2 instead of
     * Ver=1.
     */
    boolean payAfterRecharge = false;
    HashMap extraParams = new HashMap();

    BroadcastReceiver smsSentReceiver = new SmsSentReceiver(this);
    boolean closeOnBack = false;

    private AsyncTask postTask;

    String resolveUrl(String baseUrl, String targetUrl) {
        if (targetUrl == null || targetUrl.length() == 0
                || targetUrl.startsWith("http://")
                || targetUrl.startsWith("https://")) {
            return targetUrl;
        }
        if (targetUrl.charAt(0) == '/') {
            if (baseUrl.startsWith("http://")
                    || baseUrl.startsWith("https://")) {
                String[] arr = baseUrl.split("//");
                String[] arrr = arr[1].split("/");
                targetUrl = arr[0] + "//" + arrr[0] + targetUrl;
            }
        } else {
            int lastSlashIdx = baseUrl.lastIndexOf('/');
            if (lastSlashIdx < 1 || baseUrl.charAt(lastSlashIdx - 1) != '/')
                targetUrl = baseUrl.substring(0, lastSlashIdx + 1) + targetUrl;
            else
                targetUrl = baseUrl + "/" + targetUrl;
        }
        return targetUrl;
    }

    public WebPayView(Context context) {
        super(context);
    }

    public static void start(Context context) {
        ContentManager.showContent(context, -1,
                1114, null);
    }

    /**
     * The serial is stored under result 5001 and view 1114 is shown; its first onLoad consumes the
     * result and posts with Ver=3.
     */
    public static void setOrderSerial(String orderSerial) {
        LoginResult result = new LoginResult(5001);
        result.put("OrderSerial", orderSerial);
        ContentManager.showView(1114, result);
    }

    private void postData(final String url, byte[] result) {
        // The progress bar is shown here before the request starts.
        progressBar.setVisibility(View.VISIBLE);

        // clear old cookies
        clearCookies();

        BasicHttpParams params = new BasicHttpParams();
        // With redirects off, the client returns a redirect response as is instead of following
        // it.
        HttpClientParams.setRedirecting(params, false);
        final DefaultHttpClient httpClient = new DefaultHttpClient(params);
        HttpPost httpPost = new HttpPost(url);
        ByteArrayEntity byteArrayEntity = new ByteArrayEntity(result);
        httpPost.setEntity(byteArrayEntity);

        httpPost.addHeader("Content-type", "text/html");
        httpPost.addHeader("Connection", "Close");

        // The task is kept so initView can cancel it.
        postTask = new PostRedirectTask(this).execute(httpPost, httpClient);
    }

    /**
     * Reads the body line by line, ending each line with CRLF. A read error keeps whatever was
     * read so far, and the stream is closed either way. The text is loaded with currentUrl as its
     * base, so relative links resolve against that URL. Nothing is loaded if webView is null.
     */
    void loadResponseBody(HttpResponse redirectResponse) {
        try {
            InputStream inputStream = redirectResponse.getEntity().getContent();
            BufferedReader is = new BufferedReader(new InputStreamReader(
                    inputStream));
            StringBuilder body = new StringBuilder();
            try {
                String l;
                while ((l = is.readLine()) != null) {
                    body.append(l + "\r\n");
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (webView != null) {
                webView.loadDataWithBaseURL(currentUrl, body.toString(),
                        "text/html", "utf-8", null);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each HttpClient cookie as a bare "name=value" under a URL built from domain plus
     * path. A cookie sid=abc for domain ".x.com" and path "/" becomes setCookie(".x.com/",
     * "sid=abc"), and other cookie attributes are not copied. Returns true only when at least one
     * cookie was copied.
     */
    boolean syncCookies(final DefaultHttpClient httpClient) {
        boolean hasSetCookies = false;

        List<Cookie> cookies = httpClient.getCookieStore().getCookies();
        if (cookies.size() > 0) {
            // sync cookie with android.webkit
            CookieSyncManager.createInstance(getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            for (int i = 0; i < cookies.size(); ++i) {
                Cookie cookie = cookies.get(i);
                String cookieString = cookie.getName() + "="
                        + cookie.getValue();
                cookieManager.setCookie(
                        cookie.getDomain() + cookie.getPath(),
                        cookieString);
            }
            hasSetCookies = true;
        }
        return hasSetCookies;
    }

    private void initView() {
        // Cancels a running post with interruption and drops the reference, so a later postData
        // starts fresh.
        if (postTask != null) {
            postTask.cancel(true);
            postTask = null;
        }
    }

    private void clearCookies() {
        // The sync manager is created first, as the older webkit cookie API needs it before
        // CookieManager is used; only session cookies are removed.
        CookieSyncManager.createInstance(getContext());
        CookieManager.getInstance().removeSessionCookie();
    }

    public void sendSms(Context context, String currentTo, String currentBody) {
        SmsManager sm = SmsManager.getDefault();

        // The body is split into SMS-sized parts. A single sent intent is supplied, and the
        // delivery list stays empty, so no delivery reports are requested.
        ArrayList<String> divideString = sm.divideMessage(currentBody);
        ArrayList<PendingIntent> sentPIs = new ArrayList<PendingIntent>(1);
        ArrayList<PendingIntent> deliveredPIs = new ArrayList<PendingIntent>(1);

        Intent sentIntent = new Intent(ACTION_SMS_SENT);
        // Request code 0 with flags 0 returns the same PendingIntent for every send with this
        // action.
        PendingIntent piSent = PendingIntent.getBroadcast(context, 0,
                sentIntent, 0);
        sentPIs.add(piSent);

        sm.sendMultipartTextMessage(currentTo, null, divideString,
                sentPIs, deliveredPIs);
    }


    @Override
    protected void onCreateContent() {
        // Unlike the other panels, every frame field is cleared: no title, and the frame is
        // neither enabled nor scrollable.
        pending = false;
        loaded = false;
        title = null;
        reloading = false;
        subtitle = null;
        clickListener = null;
        enabled = false;
        scrollable = false;
    }

    @Override
    protected void onLoad(boolean onFirstLoad, int status) {
        if (webView != null) {
            // Focus goes to the page on every load so key input reaches the web content.
            webView.requestFocus();
        }

        // The SMS value extra is removed on every load, first or not.
        ContentManager.getIntent().removeExtra(
                "ND2Bean91ManageView_smsValueParam");

        if (onFirstLoad) {
            // The download, page and chrome clients are installed once, on the first load.
            webView.setDownloadListener(new PaymentDownloadListener(this));
            webViewClient = new PayWebViewClient(this);
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(new PaymentWebChromeClient(this));

            // A pending 5001 result selects the order-serial flow; without one the buy-info flow
            // runs.
            LoginResult result = ContentManager.getResult(5001);
            if (result == null) {
                payAfterRecharge = ContentManager.getIntent().getBooleanExtra(
                        "SNSBalanceNoEnoughView_payAfterRecharge", false);
                // Removing the extra after reading it makes a later open default to false.
                ContentManager.getIntent()
                        .removeExtra("SNSBalanceNoEnoughView_payAfterRecharge");

                if (payAfterRecharge) {
                    currentUrl += "&Ver=2";
                } else {
                    currentUrl += "&Ver=1";
                }
                Intent intent = ContentManager.getIntent();
                NdBuyInfo buyInfo;
                // Cached buy info takes priority over the intent's productInfo extra.
                if (BuyInfoCache.hasBuyInfo()) {
                    buyInfo = BuyInfoCache.getBuyInfo();
                } else {
                    buyInfo = intent
                    .getParcelableExtra("productInfo");
                }

                if (buyInfo == null) {
                    // Without buy info the page is opened with a plain load of currentUrl and its
                    // Ver parameter.
                    webView.loadUrl(currentUrl);
                } else {
                    try {
                        JSONObject suffixJson = new JSONObject();
                        suffixJson.put("CooOrderSerial", buyInfo.getSerial());
                        suffixJson.put("ProductId", buyInfo.getProductId());
                        suffixJson.put("ProductName", buyInfo.getProductName());
                        suffixJson.put("ProductPrice", buyInfo.getProductPrice());
                        suffixJson.put("ProductOrginalPrice", buyInfo.getProductOrginalPrice());
                        suffixJson.put("ProductCount", buyInfo.getCount());
                        suffixJson.put("PayDescription", buyInfo.getDescription());

                        RequestEncoder encoder = new RequestEncoder((byte) 2, (short) -1, getContext());
                        // The JSON is encoded as UTF-8 and passed through RequestEncoder to form
                        // the POST body. Any failure in JSON or encoding is printed, and the page
                        // is then never loaded.
                        byte[] encoded = encoder.encode(suffixJson.toString().getBytes("utf-8"));
                        
                        webView.postUrl(currentUrl, encoded);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                currentUrl += "&Ver=3";
                String orderSerial = (String) result.get("OrderSerial");
                // Removing the result after reading it means the serial is posted only once.
                ContentManager.removeResult(5001);

                try {
                    JSONObject suffixJson = new JSONObject();
                    suffixJson.put("AgencyBuyOrderSerial", orderSerial);

                    RequestEncoder encoder = new RequestEncoder(
                            (byte) 0, (short) -1, getContext());
                    byte[] encoded = encoder.encode(suffixJson.toString().getBytes(
                            "utf-8"));
                    webView.postUrl(currentUrl, encoded);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View contentView = inflater.inflate(LayoutRes.webPay, null);
        return contentView;
    }

    @Override
    protected void onViewCreated(View view) {
        progressBar = (ProgressBar) view.findViewById(IdRes.webProgress);
        LinearLayout webContainerLayout = (LinearLayout)findViewById(IdRes.webContainer);
        
        webView = new WebView(getContext());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(true);
        // The token URL is read before onLoad, which appends to it.
        currentUrl = PlatformManager.getInstance().getLoginToken(getContext());
        // JavaScript is enabled for the payment page.
        webView.getSettings().setJavaScriptEnabled(true);
        // LOAD_NORMAL (0) is not LOAD_DEFAULT (-1).
        webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);

        // The WebView is created in code and added to the container at full width and height.
        webContainerLayout.addView(webView, new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always reported as handled. With closeOnBack it exits the content manager;
        // otherwise it goes back one step. Other keys go to the frame's default handling.
        boolean handled = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (closeOnBack) {
                    ContentManager.exit();
                } else {
                    ContentManager.goBack(null);
                }
                break;
            }
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }

}
