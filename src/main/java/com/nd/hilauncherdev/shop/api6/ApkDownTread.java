/*
 * Downloads an APK on its own thread into a fixed folder on external storage. It writes to a
 * ".temp" file that it can resume, renames the file when complete, then offers it for install. A
 * URL containing .aspx or .ashx is first resolved by one non-redirecting request, and the Location
 * header then replaces the URL and file name. Progress and errors appear in a notification with a
 * fixed id, updated about once a second. The static isWifiAutoDown suppresses those notifications
 * and the install step. The static beginDown is shared by all instances: run sets it, clearing it
 * stops the copy loop, and callers read it to avoid starting a second download.
 */
package com.nd.hilauncherdev.shop.api6;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;

import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.util.ApkTools;
import com.nd.hilauncherdev.util.FileUtil;
import com.nd.hilauncherdev.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ApkDownTread extends Thread {
	private final static String TAG = ApkDownTread.class.getSimpleName();

	/**
	 * Built once when the class loads, from the external storage directory at that moment.
	 */
	private static final String DOWN_DIR = Environment.getExternalStorageDirectory()
	+ "/PandaHome2ThemeLib/Packages";

	/**
	 * Can be overwritten in run by a redirect target, with spaces already encoded.
	 */
	private String destUrl = "";

	/**
	 * Final location of the APK; the partial download lives beside it as filePath + ".temp".
	 */
	private String filePath = "";

	private Handler mHandler;

	/**
	 * Set by the caller before start; when true, notifications and installing are skipped, so the
	 * file is only downloaded.
	 */
	public static boolean isWifiAutoDown = false;

	/**
	 * Package-private so DownloadStartToast can read it.
	 */
	Context ctx;

	/**
	 * True while run is active; startDownLauncher checks it, and clearing it from outside makes
	 * the copy loop close the temp file and stop.
	 */
	public static boolean beginDown = false;


	public ApkDownTread(Context ctx, String downUrl) {
		this.ctx = ctx;
		this.destUrl = downUrl;
		// The Handler binds to the constructing thread's Looper, so the start toast posted from
		// run shows on that thread, which must have a Looper.
		mHandler = new Handler();
	}

	/**
	 * 删除文件
	 *
	 * @param fName
	 */
	public static void delFile(String fName) {
		// Does nothing if the file is absent; any failure is only printed.
		try {
			File tempFile = new File(fName);
			if (tempFile.exists()) {
				tempFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Removes the notification with this id; skipped entirely while isWifiAutoDown is set.
	 */
	public static void downloadCancelledNotification(Context context, int noid) {
		if (isWifiAutoDown) {
			return;
		}

		NotificationManager manager = (NotificationManager) context
		.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancel(noid);

	}

	/**
	 * Builds the custom progress notification; progress is a percentage used both as the "%" text
	 * and as the bar value out of 100.
	 */
	public static void downloadRunningNotification(Context context, int noid,
			String name, String tickerText, PendingIntent contentIntent,
			int progress) {
		if (isWifiAutoDown) {
			return;
		}
		try {
			NotificationManager manager = (NotificationManager) context
			.getSystemService(Context.NOTIFICATION_SERVICE);

			RemoteViews contentView = new RemoteViews(context.getPackageName(),
					R.layout.bdl_tme_widget_download_notify);
			contentView
			.setImageViewResource(R.id.widget_image, android.R.drawable.stat_sys_download);
			contentView
			.setTextViewText(R.id.percent, progress + "%");
			contentView.setTextViewText(R.id.widget_name, name);
			// Above API level 10, both text views are forced to the white color resource.
			if (Build.VERSION.SDK_INT > 10) {
				contentView.setTextColor(R.id.percent, context.getResources().getColor(R.color.ndtheme_white));
				contentView.setTextColor(R.id.widget_name, context.getResources().getColor(R.color.ndtheme_white));
			}
			contentView.setProgressBar(R.id.progress, 100, progress, false);

			Notification notification = new Notification();
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.icon = android.R.drawable.stat_sys_download;
			notification.contentView = contentView;

			manager.notify(noid, notification);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns a configured but not yet connected connection, or null if the URL cannot be parsed
	 * or opened; in that case run's next call on it throws and lands in its catch block.
	 */
	private HttpURLConnection getConnection(String url) {
		HttpURLConnection conn = null;
		try {
			URL target = new URL(url);
			conn = (HttpURLConnection) target.openConnection();
			// Asks for an uncompressed body so the bytes read match getContentLength, which the
			// progress and completeness checks depend on.
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.setDoInput(true);
			conn.setConnectTimeout(30 * 1000);
			conn.setReadTimeout(30 * 1000);
		} catch (Exception e) {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return conn;
	}

	/**
	 * Gives the resume offset: the existing temp file's length, or 0 after creating an empty file.
	 */
	private long getCurrentSize(String fName) {
		long curSize = 0;
		File file = FileUtil.createFile(fName);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			curSize = file.length();
		}

		return curSize;
	}

	public static String getFileName(String url) {
		String fileName;
		int lastsubindex = url.lastIndexOf('/') + 1;
		try {
			fileName = url.substring(lastsubindex);
		} catch (Exception e) {
			fileName = null;
			Log.d(TAG, "getFileName error:" + url);
		}

		return fileName;
	}

	/**
	 * Installs this.filePath through ctx; a failure is only printed.
	 */
	private void installPandaHome(Context context, String filePath) {
		if (isWifiAutoDown) {
			return;
		}
		try {
			ApkTools.installFile(this.filePath, ctx);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True when the package manager finds an installed application with this package name.
	 */
	public static boolean isInstallAPK(Context ctx, String pkName) {
		try {
			ctx.getPackageManager().getApplicationInfo(pkName, PackageManager.GET_META_DATA);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void run() {
		super.run();

		// Set before anything else so a concurrent startDownLauncher sees a download in progress.
		beginDown = true;

		if (StringUtil.isEmpty(destUrl)) {
			return;
		}

		int percent = 0;

		String fileName = getFileName(destUrl);

		if (fileName != null) {
			filePath = DOWN_DIR + "/" + fileName;
		}

		// These links are resolved first: the Location of their response becomes the real download
		// URL and file name.
		if (destUrl.contains(".aspx") || destUrl.contains(".ashx")) {
			try {
				HttpParams params = new BasicHttpParams();
				HttpConnectionParams.setConnectionTimeout(params, 10000);
				HttpConnectionParams.setSoTimeout(params, 10000);
				HttpConnectionParams.setSocketBufferSize(params, 8192);

				// Redirects are turned off so the response itself is returned and its Location
				// header can be read.
				HttpClientParams.setRedirecting(params, false);
				HttpClient client = new DefaultHttpClient(params);

				// 全部替换掉空格
				destUrl = destUrl.replaceAll(" ", "%20");

				HttpGet request = new HttpGet(destUrl);

				HttpResponse response = client.execute(request);
				Header tmDownHeader = response.getFirstHeader("Location");

				if (tmDownHeader != null) {
					destUrl = tmDownHeader.getValue();
					fileName = getFileName(destUrl);
					if (fileName != null) {
						filePath = DOWN_DIR + "/" + fileName;
					}
				}

				Log.v(TAG, "down load filePath=" + filePath);

			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}

		String tempName = null;
		boolean finishFlag = false;
		HttpURLConnection conn = null;
		long lastTime = 0;
		try {
			File tempFile = new File(filePath);
			// A complete, valid APK already at the target is installed straight away, with no
			// download.
			if (tempFile.exists()) { // 本地已存在
				if (ApkTools.isApkRight(ctx, filePath)) { // 如果已经下载，直接安装
					installPandaHome(ctx, filePath);
					return;
				}
			}
			// Otherwise any stale or broken final file is removed before downloading into the temp
			// file.
			delFile(filePath);

			mHandler.post(new DownloadStartToast(this));

			tempName = filePath + ".temp";
			new File(tempName).exists();

			// Resume point: bytes already in the temp file from an earlier stopped run.
			long curSize = getCurrentSize(tempName);
			conn = getConnection(destUrl);
			// Requests only the remainder; totalSize is the old part plus what the server reports,
			// e.g. 3000 bytes on disk + 7000 reported = 10000.
			conn.setRequestProperty("RANGE", "bytes=" + curSize + "-");
			conn.connect();
			long totalSize = curSize + conn.getContentLength();
			RandomAccessFile tempRaf = new RandomAccessFile(tempName, "rw");
			// Appends after the bytes already present.
			tempRaf.seek(curSize);
			InputStream is = conn.getInputStream();
			byte[] buf = new byte[8192];
			while (!finishFlag) { // 未下载完成
				// Stopped from outside: the temp file is kept for a later resume and is not
				// renamed, so the install check after the loop finds nothing.
				if (!beginDown) {
					tempRaf.close();
					break;
				}

				int size = is.read(buf, 0, 8192); // 数据存放到buf数组中，size为真实读取到的字节数
				// End of stream: with a known length and too few bytes, the throw sends control to
				// the catch block, which deletes the temp file; otherwise the temp file becomes
				// the final file.
				if (size < 0) { // 数据已读完：没有长度或超出长度时下载完毕，不足长度时下载失败
					tempRaf.close();
					if (conn.getContentLength() >= 0 && curSize < totalSize) {
						throw new IOException("body shorter than its length");
					}
					new File(tempName).renameTo(tempFile);
					downloadCancelledNotification(ctx, 910000);
					break;
				}
				if (size > 0) {
					tempRaf.write(buf, 0, size);
					curSize += size;
					// Reaching exactly totalSize completes the download: the temp file is closed
					// and renamed, and the loop ends.
					if (curSize == totalSize) { // 下载完毕
						tempRaf.close();
						File tempRafFile = new File(tempName);
						tempRafFile.renameTo(tempFile);
						finishFlag = true;
					}
				}
				// E.g. 2500 of 10000 bytes gives 25.
				percent = (int) (curSize * 100 / totalSize);

				// Updates at most once a second, except at 100%, which removes the progress
				// notification.
				if (System.currentTimeMillis() - lastTime > 1000 || percent == 100) {

					if (percent == 100) {
						downloadCancelledNotification(ctx, 910000);
					} else if (percent < 100) {
						downloadRunningNotification(ctx,
								910000,
								ctx.getString(R.string.down_launcher_hit),
								percent + "%", null, percent);
					}
					lastTime =System.currentTimeMillis();
				}

				Log.d(TAG, "down :" + size);
			}

		} catch (Exception e) {
			// Any failure deletes the temp file, so the next attempt starts from zero, and shows
			// the error text with the last percentage.
			e.printStackTrace();

			delFile(tempName);
			downloadRunningNotification(ctx, 910000,
					ctx.getString(R.string.down_launcher_error), "下载失败",
					null, percent);
			beginDown = false;
		} finally {
			// Always runs, so beginDown is cleared on every path through the try block.
			if (conn != null) {
				conn.disconnect();
			}
			beginDown = false;
		}

		// 提示是否安装pandahome
		if (FileUtil.isFileExits(filePath)) {
			if (!isInstallAPK(ctx, "com.nd.android.pandahome2")) {
				if (!ApkTools.isApkRight(ctx, filePath)) {
					FileUtil.delFile(filePath);
				} else
					installPandaHome(ctx, filePath);
			}
		}

	}
}
