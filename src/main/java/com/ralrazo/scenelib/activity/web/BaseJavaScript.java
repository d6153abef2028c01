/*
 * Connects a WebView page to native features through JavaScript-callable methods: starting an app
 * download or an in-app screen, logging in, and sharing content through a chosen channel. Page
 * loads are not done directly. loadUrl and refresh hand the URL to the shared handler as a
 * message, with what codes 0 and 1. reload first adds session and signing parameters to a URL,
 * then queues it through loadUrl.
 */
package com.ralrazo.scenelib.activity.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.scenelib.cache.SceneManager;
import com.ralrazo.share.LoginManager;
import com.nd.android.snsshare.ShareChannelFactory;
import com.nd.android.snsshare.ShareContent;
import com.nd.android.snsshare.SharePopupWindow;
import com.nd.calendar.common.SystemVal;
import com.nd.calendar.communication.http.UrlParse;
import com.nd.calendar.util.ComfunHelp;
import com.nd.rj.common.login.entity.UserInfo;

/**
 * 专有网页的JS接口基类
 */
public class BaseJavaScript implements JavaScriptIFC {
	protected WebView webView;
	BrowserWebViewClient callback;

	/**
	 * Receives the load and refresh messages and the runnable posted after a login check; it is
	 * given this instance when it is created.
	 */
	private Handler handler = new ScriptMessageHandler(this);

	public BaseJavaScript(WebView webView, BrowserWebViewClient callback) {
		this.webView = webView;
		this.callback = callback;
	}

	/**
	 * Parses the URL, adds the signed event parameters, and queues the rebuilt URL for loading.
	 */
	final void reload(Context context, String url) {
		UrlParse urlParse = new UrlParse(url);
		setEventsUrlParam(urlParse, context);
		loadUrl(urlParse.toString());
	}

	public static void setEventsUrlParam(UrlParse urlParse, Context context) {
		urlParse.putValue("sdktype", String.valueOf(1));
		// The time is read once so that the timestamp parameter and the checkcode digest use the
		// same value.
		long time = System.currentTimeMillis();
		urlParse.putValue("timestamp", time + "");
		urlParse.putValue("token", SceneManager.getInstance().getToken());

		// With no current user, sessionid is still sent, as an empty string.
		UserInfo user = LoginManager.getInstance(context).getCurrentUser();
		if (user != null) {
			urlParse.putValue("sessionid", user.getSessionId());
		} else {
			urlParse.putValue("sessionid", "");
		}

		// The checkcode is an MD5 digest over the device id, version, channel, this timestamp and
		// a salt, so the page can check these parameters against each other.
		String checkcodeStr = ComfunHelp.Md5Digest(SystemVal.imei + "4"
				+ SystemVal.versionName
				+ CalendarAnalytics.getChannel(context) + "161" + time
				+ "<checkcode-salt>", false);
		urlParse.putValue("checkcode", checkcodeStr);
	}

	/**
	 * 下载app，仅使用 dlUrl 下载链接
	 */
	@JavascriptInterface
	public void HdDownApp(String dlTitle, String dlSubTitle,
			String imgUrl, String dlDesc, String dlUrl) {

		Context context = webView.getContext();
		UrlParse urlParse = new UrlParse(dlUrl);
		// Action type 9 starts an activity resolved from the URL; any other type downloads the
		// file. Only dlUrl is read, so the title, subtitle, image and description arguments have
		// no effect.
		int type = UrlIntentRouter.parseActionType(urlParse);
		if (type == 9) {
			Intent intent = UrlIntentRouter.resolveIntent(context, dlUrl);
			if (intent != null) {
				intent.putExtra("submit", true);
				// The page's context may not be an Activity, and starting an activity from such a
				// context needs a new task.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} else {
			BrowserWebViewClient.downloadFile(dlUrl, context);
		}
	}

	@JavascriptInterface
	public void HdLogin() {
		Context context = webView.getContext();
		LoginManager loginMgr = LoginManager.getInstance(context);
		// When not logged in, shows progress and starts a login that does not allow guests, with
		// the result going to LoginFinishListener. Otherwise it reloads the page so it receives
		// the session id.
		if (!loginMgr.isAccountLogin()) {
			loginMgr.showProgress(context, "正在加载，请稍候...");
			loginMgr.loginNoGuest(context, new LoginFinishListener(this,
					loginMgr));
		} else {
			// JavaScript interface calls arrive off the UI thread, so the reload and toast are
			// posted to the handler.
			handler.post(new Runnable() {
				@Override
				public void run() {
					reload(context, webView.getUrl());
					showToast("已登录");
				}
			});
		}

	}

	/**
	 * 分享接口
	 * 
	 * @param type
	 *            1：微信 2：微信朋友圈 3：新浪微博 4、5：QQ 其他：弹出分享窗口，由用户选择通道
	 * @param title
	 * @param content
	 * @param shareUrl
	 * @param imgUrl
	 */
	@JavascriptInterface
	public void HdShare(int type, String title, String content,
			String shareUrl, String imgUrl) {
		Context context = webView.getContext();
		ShareContent shareContent = ShareContent.makeContent(title, content,
				imgUrl, shareUrl);
		ShareCompleteListener shareListener = new ShareCompleteListener(this);
		// The share SDK is set up before any channel is fetched.
		ShareChannelFactory.configureShareSDK(context);
		switch (type) {
		case 1:
			ShareChannelFactory.getWechatChannel(context).share(shareContent,
					shareListener);
			break;
		case 2:
			ShareChannelFactory.getWechatMomentsChannel(context).share(
					shareContent, shareListener);
			break;
		case 3:
			ShareChannelFactory.getSinaWeiboChannel(context).share(
					shareContent, shareListener);
			break;
		case 4:
			ShareChannelFactory.getQQChannel(context).share(shareContent,
					shareListener);
			break;
		case 5:
			ShareChannelFactory.getQQChannel(context).share(shareContent,
					shareListener);
			break;
		// Type 0 and any unknown type let the user pick a channel from a popup anchored on the
		// WebView.
		case 0:
		default:
			SharePopupWindow.showSharePopupWindow(webView, shareContent);
			break;
		}
	}

	/**
	 * 加载新URL
	 */
	public void loadUrl(String url) {
		Message msg = Message.obtain();
		// Code 0 tells the handler to load the URL; refresh sends code 1 for the same URL object.
		msg.what = 0;
		msg.obj = url;
		handler.sendMessage(msg);
	}

	/**
	 * 刷新页面
	 */
	public void refresh(String url) {
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = url;
		handler.sendMessage(msg);
	}

	

	/**
	 * 显示消息
	 * 
	 * @param msg
	 */
	@SuppressLint("ShowToast")
	public void showToast(String msg) {
		// A null message shows no toast.
		if (msg != null) {
			Context context = webView.getContext();
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 启动隐式Activity
	 * 
	 * @param url
	 */
	public void startActivity(String url) {
		// Any failure, such as no activity handling the URI, is printed and otherwise ignored.
		try {
			Context context = webView.getContext();
			Uri uri = Uri.parse(url);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(it);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
