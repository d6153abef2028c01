/*
 * Static helpers that run theme downloads through a bound DownloadServerService. One shared
 * DownloadServerServiceConnection is created and bound on first need by bindService.
 * addDownloadTask and getThemePath reach the service only through that connection. startDownTheme
 * builds a BaseDownloadInfo that saves the file as packageName + ".apt" and hands it to a
 * background task. pause, cancel and continueDownload each queue their own task, keyed by the shop
 * download URL.
 */
package com.nd.hilauncherdev.ui;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.shop.api6.net.ThemeShopNetApi;
import com.nd.hilauncherdev.util.HiLauncherThemeGlobal;
import com.nd.hilauncherdev.util.ThreadUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadServerService;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadServerServiceConnection;

public class ThemeAppDownUtil {
	
	/**
	 * Shared by all callers and null until bindService first runs; nothing in this class resets
	 * it.
	 */
	static DownloadServerServiceConnection mConnection ;
	
	
	/**
	 * The task is dropped without notice when it is null or when no connection has been created
	 * yet.
	 */
	static void addDownloadTask(BaseDownloadInfo download){
		if(download!=null && mConnection!=null){
			mConnection.addDownloadTask(download);
		}
	}
	
	
	static void bindService(Context ctx){
		
		try {
			// The null check makes only the first call bind. Android binds asynchronously, so
			// later calls use this object even before the service is connected.
			if(mConnection==null){
				mConnection = new DownloadServerServiceConnection(ctx);
				ctx.bindService(new Intent(ctx,DownloadServerService.class), mConnection, Context.BIND_AUTO_CREATE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * 开始下载主题任务：
	 */
	public static void startDownTheme(Context ctx,String packageName,String downloadUrl,String notifyTitle,String shopDownUrl,String themeName) {
		if (null == downloadUrl ) {
			return;
		}
		
		// The local cache path comes from the shop URL, not the download URL. That shop URL is
		// also the key that pause, cancel, resume and getThemePath pass along.
		String  saveUrl = HiLauncherThemeGlobal.url2path(shopDownUrl, HiLauncherThemeGlobal.CACHES_HOME_MARKET);
		StringBuffer doanloadUrl = new StringBuffer(downloadUrl);
		// Global request values are added only for .aspx or .ashx endpoints. The URL is passed as
		// a StringBuffer, and its toString is what goes into the download info.
		if (downloadUrl.contains(".aspx") ||downloadUrl.contains(".ashx") ) {
			ThemeShopNetApi.addGlobalRequestValue(ctx, doanloadUrl);
		}
		
		BaseDownloadInfo baseDownloadInfo = new BaseDownloadInfo(packageName, BaseDownloadInfo.FileType.FILE_THEME, doanloadUrl.toString(),notifyTitle, HiLauncherThemeGlobal.PACKAPGES_HOME , packageName + ".apt", saveUrl);
		
		// The actual start runs off the calling thread through ThreadUtil.executeMore.
		ThreadUtil.executeMore(new ThemeDownloadStartTask(ctx, baseDownloadInfo, shopDownUrl, saveUrl));
		
	}
	
	public static BaseDownloadInfo getThemePath(Context ctx,String shopUrl){
		// getThemePath binds on demand. It returns null when shopUrl is null; otherwise it returns
		// whatever the connection holds for that shop URL.
		bindService(ctx);
		BaseDownloadInfo baseDownloadInfo =null;
		if(shopUrl!=null && mConnection!=null){
			baseDownloadInfo = mConnection.getDownloadTask(shopUrl);
		}
		return baseDownloadInfo;
		
	}
	
	/**
	 * 暂停下载主题任务：
	 */
	public static void pause(Context ctx, String shopDownUrl) {
		ThreadUtil.executeMore(new ThemeDownloadPauseTask(ctx, shopDownUrl));
	}
	
	/**
	 * 取消下载主题任务：
	 */
	public static void cancel(Context ctx, String shopDownUrl) {
		ThreadUtil.executeMore(new ThemeDownloadCancelTask(ctx, shopDownUrl));
	}
	
	/**
	 * 继续下载主题任务：
	 */
	public static void continueDownload(Context ctx, String shopDownUrl) {
		ThreadUtil.executeMore(new ThemeDownloadResumeTask(ctx, shopDownUrl));
	}
	
}
