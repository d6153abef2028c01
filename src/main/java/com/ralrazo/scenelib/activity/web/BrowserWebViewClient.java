/*
 * WebView client that handles every link itself and provides a shared download helper.
 * downloadFile queues a file with the system DownloadManager into the public "web_down" folder.
 * When no download id is obtained, it falls back to opening the URL in another app. handleUrl
 * chooses between an external video player, loading in place, downloading .apk files and passing
 * other schemes to other apps, and subclasses can override it. After each page finishes, the
 * optional PageFinishListener is notified.
 */
package com.ralrazo.scenelib.activity.web;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ralrazo.UI.R;
import com.nd.calendar.common.ConfigHelper;

public class BrowserWebViewClient extends WebViewClient {
	protected Context context;

	public BrowserWebViewClient(Context context) {
		this.context = context;
	}

	public static void downloadFile(String url, Context context) {

		// Without mounted external storage, nothing is queued or opened and the user only sees a
		// toast.
		if (!Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(context,
					R.string.storage_card_missing,
					Toast.LENGTH_LONG).show();
			return;
		}
		// This stays -1 below API 9 or when enqueue throws, and that triggers the fallback at the
		// end.
		long ret = -1;
		if (android.os.Build.VERSION.SDK_INT >= 9) {
			DownloadManager manager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);
			Uri uri = Uri.parse(url);
			Request dmReq = new Request(uri);
			// The notification and media-scanning settings need API 11, so older devices get only
			// the basic request.
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				dmReq.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
				dmReq.allowScanningByMediaScanner();
			}
			// The name is the text after the last slash, so a URL ending in /files/app.apk saves
			// app.apk. A URL with no slash keeps the whole string, because lastIndexOf gives -1
			// and -1 + 1 is 0.
			String fileName = url.substring(url.lastIndexOf('/') + 1);
			dmReq.setDestinationInExternalPublicDir("web_down", fileName);
			dmReq.setTitle(fileName);
			dmReq.setDescription(url);
			dmReq.setVisibleInDownloadsUi(true);
			if (url.toLowerCase().endsWith(".apk")) {
				dmReq.setMimeType("application/vnd.android.package-archive");
			}
			Toast.makeText(context,
					R.string.downloads_start,
					Toast.LENGTH_SHORT).show();
			try {
				ret = manager.enqueue(dmReq);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// An apk download is recorded as a true flag under "web_download" followed by the id,
			// for example web_download42, and committed immediately.
			if (url.toLowerCase().endsWith(".apk")) {
				ConfigHelper cfg = ConfigHelper.getInstance(context);
				cfg.saveBooleanKey("web_download" + ret,
						true);
				cfg.commit();
			}

		}
		// A negative id means nothing was queued, so the URL is handed to whatever app can view
		// it.
		if (ret < 0) {
			try {
				Uri uri = Uri.parse(url);
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				context.startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private Handler handler;

	private WebView webView;

	/**
	 * When this is null, onPageFinished only runs the default behaviour.
	 */
	public PageFinishListener pageListener;

	public void setHandler(Handler handler) {

		this.handler = handler;
	}

	public void setWebView(WebView webView) {

		this.webView = webView;
	}

	public void setPageFinishListener(PageFinishListener listener) {
		this.pageListener = listener;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (pageListener != null) {
			pageListener.onPageFinished(view);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		boolean override = false;

		override = this.handleUrl(view, url);

		return override;
	}

	/**
	 * Returns true in every case, so the WebView never navigates on its own.
	 */
	protected boolean handleUrl(WebView view, String url) {
		if (url.toLowerCase().endsWith(".flv")) {
			try {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), "video/*");
				this.context.startActivity(i);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Uri uri = Uri.parse(url);

			// The scheme is compared exactly, so only lower-case http and https load here.
			// Anything else, such as mailto or tel, goes to an external app.
			if (uri.getScheme().equals("http")
					|| uri.getScheme().equals("https")) {
				if (url.toLowerCase().endsWith(".apk")) {
					downloadFile(url, this.context);
				} else {
					view.loadUrl(url);
				}
			} else {
				try {
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					this.context.startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return true;
	}

}
