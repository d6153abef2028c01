/*
 * Application subclass plus static helpers that set up and tear down process-wide state. onCreate
 * points the image cache at its directory and empties or creates the temporary folders; init is
 * separate from onCreate, takes a Context and loads device info, flags, config and the package
 * receiver. exitApp leads into restartApp, which closes the database, unregisters the receiver,
 * clears its handlers, cancels notifications and then kills the process. The static
 * packageReceiver links registration to removal.
 */
package com.telmemex.assistant.mobile.market;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.telmemex.assistant.mobile.market.api.ActConfig;
import com.telmemex.assistant.mobile.market.bean.StorageDir;
import com.telmemex.assistant.mobile.market.config.AppFlags;
import com.telmemex.assistant.mobile.market.config.DeviceInfo;
import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.download.DownloadMgr;
import com.telmemex.assistant.mobile.market.main.MainActivity;
import com.telmemex.assistant.mobile.market.receiver.PackageChangeReceiver;
import com.telmemex.assistant.mobile.market.storage.DatabaseHelper;
import com.telmemex.assistant.mobile.market.storage.NoUpdateDao;
import com.telmemex.assistant.mobile.market.image.ImageCache;

import java.io.File;
import java.io.IOException;

public class PandaSpace extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageCache.setCacheDir(MarketConfig.imageDir);
		prepareDirs();
	}

	private void prepareDirs() {
		try {
			// Both directories share one try, so a failure on the first skips the second.
			prepareDir(new File(StorageDir.SOFT.getTmpDir()));
			prepareDir(new File(MarketConfig.tempDir));// 临时文件夹
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void exitApp(Activity activity) {
		AppFlags.mainActivityRunning = false;
		activity.finish();
		// The process is torn down only when no download is active; otherwise only the activity
		// finishes and the process keeps running.
		if(DownloadMgr.countActiveTasks() <= 0){
			DownloadMgr.onAppStop(activity);
			restartApp(activity);
		}
		
	}

	public static void init(Context context) {
		DeviceInfo.init(context);
		registerPackageReceiver(context);
		AppFlags.init(context);
		NoUpdateDao.getInstance(context).removeUninstalledAsync(context);
		ActConfig.load(context);
	}

	/**
	 * An existing directory loses only its plain files, as delete fails on non-empty
	 * subdirectories and results are ignored; a missing one is created with its parents. chmod 755
	 * then gives the owner full access and everyone else read and traverse rights.
	 */
	private void prepareDir(File dir) {
		if (dir.exists()) {
			File[] files = dir.listFiles();
			if (files != null && files.length != 0) {
				for (File file : files) {
					file.delete();
				}
			}
		} else {
			dir.mkdirs();
		}
		try {
			// exec starts chmod as a separate process and does not wait for it to finish.
			Runtime.getRuntime().exec(new String[] { "chmod", "755", dir.getAbsolutePath() });
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void openMain(Activity activity) {
		activity.finish();
		// MainActivity is started only if AppFlags reports it is not already running.
		if (!AppFlags.mainActivityRunning) {
			Intent i = new Intent();
			i.setClass(activity, MainActivity.class);
			activity.startActivity(i);
		}
	}

	/**
	 * 完全重启应用程序
	 * 
	 * @param context
	 */
	public static void restartApp(Context context) {
		DatabaseHelper.getInstance(context).closeDatabase(); // 释放UI线程和Service组件所占用的数据
		unregisterPackageReceiver(context);
		PackageChangeReceiver.clearHandlers();
		cancelNotifications(context);
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
				.restartPackage("com.telmemex.assistant.mobile.market");
		// Killing the process ends execution here, so any state not released above is lost.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 取消应用发出的通知
	 * 
	 * @param context
	 */
	public static void cancelNotifications(Context context) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(NOTIFICATION_SERVICE);
		// The notification ids are these string resource ids, so only notifications posted with
		// the same ids are cancelled.
		notificationManager.cancel(R.string.market_app_stick_name);
		notificationManager.cancel(R.string.market_app_name);
	}

	/**
	 * Static so the receiver registered in init is the one restartApp removes; null means nothing
	 * is registered.
	 */
	private static BroadcastReceiver packageReceiver = null;

	/**
	 * 注册安装包的广播接收器
	 * 
	 * @param context
	 */
	public static void registerPackageReceiver(Context context) {
		packageReceiver = new PackageChangeReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED); // 为PackageChangeReceiver指定action，该
		// action为成功安装的action
		intentFilter.addDataScheme("package");
		// Package broadcasts carry a package: data URI, so the scheme added above is needed for
		// the added and removed actions to match.
		intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		context.registerReceiver(packageReceiver, intentFilter);
	}

	static void unregisterPackageReceiver(Context context) {
		// Errors such as unregistering an already removed receiver are swallowed, and the field is
		// cleared either way so a later call skips unregistering.
		try {
			if (packageReceiver != null) {
				context.unregisterReceiver(packageReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		packageReceiver = null;
	}
}
