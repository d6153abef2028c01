/*
 * Keeps the queue of loading images to download and the shared state the download threads and
 * handler use. startDownload begins a chain in which LoadingDownloadThread fetches the head item
 * and LoadingHandler pops it and starts the next. When the queue drains, the saved logo is fetched
 * and the downloading flag is cleared. checkAndUpdateLoading refreshes the loading list and logo
 * URL from the server at most once an hour. The static helpers locate, choose and decode the
 * downloaded images.
 */
package com.ralrazo.skincache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.TextUtils;

import com.ralrazo.CommData.AppConfig;
import com.ralrazo.CommData.LoadingInfo;
import com.ralrazo.Control.AdControl;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.AppUiHelper;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.util.FileHelp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

public class LoadingManager {
	/**
	 * Created by the first getInstance call and kept for the process; later contexts are ignored.
	 */
	private static LoadingManager instance;
	static String LOADING_DIR = ".91Calendar" + File.separator
			+ "loading" + File.separator;
	Vector pendingItems;
	Context context;
	Handler handler;
	/**
	 * Set by startDownload and cleared when the chain ends, so only one download chain runs at a
	 * time.
	 */
	boolean downloading = false;

	private LoadingManager(Context context) {
		this.context = context;
		// The handler binds to the constructing thread's looper, so that thread must have one.
		handler = new LoadingHandler(this);
	}

	public static Bitmap loadLogoBitmap(LoadingInfo i)
			throws FileNotFoundException {
		String filename = getLogoPath(i);
		Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(
				filename));
		return bitmap;
	}

	public static Bitmap loadBitmapByName(String filename)
			throws FileNotFoundException {
		String path = FileHelp.getSDPath() + File.separator + LOADING_DIR
				+ File.separator
				+ filename.substring(filename.lastIndexOf("/") + 1);
		Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(path));
		return bitmap;
	}

	/**
	 * Sorts infos in place, highest version first, then prefers an entry for the current city that
	 * shares the top version. The list must not be empty, since get(0) is read.
	 */
	public static LoadingInfo pickLogo(Context mainActivity, ArrayList infos) {
		// 按照版本降序排列，优先取当前城市的
		Collections.sort(infos, new PriorityComparator());
		if (ModuleController.getInstance(mainActivity).getCurrentCity() != null) {
			String myCityCode = ModuleController.getInstance(mainActivity)
					.getCurrentCity().getCityCode();
			if (!TextUtils.isEmpty(myCityCode)) {
				for (int i = 0; i < infos.size(); ++i) {
					LoadingInfo info = (LoadingInfo) infos.get(i);
					// Because the list is sorted descending, version >= the first entry's version
					// means equal to the top version. With versions 5 (city A), 5 (city B) and 3
					// (city B) and city B current, the second entry is returned. With only the 3
					// in city B, the first entry is returned.
					if (myCityCode.equals(info.cityCode)
							&& info.version >= ((LoadingInfo) infos.get(0)).version) {
						return info;
					}
				}
			}
		}

		return (LoadingInfo) infos.get(0);
	}

	public static LoadingManager getInstance(Context context) {
		if (instance == null) {
			instance = new LoadingManager(context);
		}

		return instance;
	}

	/**
	 * Returns null when the directory is missing or cannot be listed. Otherwise it returns the
	 * image files found, possibly none.
	 */
	public static ArrayList listLoadingFiles() {
		String path = FileHelp.getSDPath() + File.separator + LOADING_DIR;
		File dir = new File(path);
		if (dir.exists() && dir.isDirectory()) {
			File[] files = dir.listFiles();
			if (files != null) {
				ArrayList infos = new ArrayList();
				for (int i = 0; i < files.length; ++i) {
					if (AppUiHelper.isImageFile(files[i]))
						infos.add(files[i]);
				}

				return infos;
			}
		}

		return null;
	}

	public static String getLogoPath(LoadingInfo info) {
		return FileHelp.getSDPath() + File.separator + LOADING_DIR
				+ File.separator + getLogoFileName(info);
	}

	/**
	 * With no slash in the stored URL, lastIndexOf gives -1 and the whole string is returned.
	 */
	public static String getSavedLogoName(Context context) {
		String url = ConfigHelper.getInstance(context).loadKey("loading_logo");
		return url.substring(url.lastIndexOf("/") + 1);
	}

	public static String getLogoFileName(LoadingInfo info) {
		return info.imgUrl.substring(info.imgUrl.lastIndexOf("/") + 1);
	}

	public static Bitmap loadBitmapOfItem(LoadingInfo item)
			throws FileNotFoundException {
		// An item with no backup URL has no local image, so null is returned without touching the
		// disk.
		if (TextUtils.isEmpty(item.backupUrl)) {
			return null;
		}

		String path = FileHelp.getSDPath() + File.separator + LOADING_DIR
				+ File.separator
				+ item.backupUrl.substring(item.backupUrl.lastIndexOf("/") + 1);
		Bitmap bitmap = BitmapFactory.decodeStream(new FileInputStream(path));
		return bitmap;
	}

	final void startLogoDownload() {
		ConfigHelper cfg = ConfigHelper.getInstance(context);
		String logoUrl = cfg.loadKey("loading_logo");
		// Starts a logo download only when a logo URL has been saved by checkAndUpdateLoading.
		if (!TextUtils.isEmpty(logoUrl)) {
			new LogoDownloadThread(this, logoUrl).start();
		}
	}

	final void startNextDownload() {
		new LoadingDownloadThread(this).start();
	}

	public void addPendingItems(ArrayList list) {
		// Created lazily on the first call. Items are appended as given, duplicates included, and
		// list must not be null.
		if (pendingItems == null) {
			pendingItems = new Vector();
		}

		pendingItems.addAll(list);
	}

	public void startDownload() {
		// A second call while a chain runs only relies on items already queued by addPendingItems;
		// the running chain picks them up.
		if (downloading) {
			return;
		}
		downloading = true;

		startNextDownload();
	}

	/**
	 * Returns true only when the server query succeeded. It stores new items, logo URL, max
	 * version and check time, but does not start downloads.
	 */
	public boolean checkAndUpdateLoading(Context context) {
		boolean result = false;
		ConfigHelper cfg = ConfigHelper.getInstance(context);
		if (!HttpToolKit.isNetworkAvailable(context)) {
			return result;
		}

		StringBuilder builder = new StringBuilder();
		long now = System.currentTimeMillis();
		long date = 0;
		boolean updateCheck = true;
		try {
			date = cfg.loadLongKey("loading_check_date", 0);
			// A stored time of 0 means never checked, so the check goes ahead. abs covers a clock
			// moved backwards; for example, 40 minutes elapsed is 2,400,000 ms, under 3,600,000,
			// so the call returns false. A failure to read the key leaves updateCheck true.
			if (date > 0) {
				// 检查更新最小时间间隔为1小时
				if (Math.abs(now - date) > 3600 * 1000)
					updateCheck = true;
				else
					updateCheck = false;
			}
		} catch (Exception ex) {
		}

		if (!updateCheck) {
			return false;
		}

		StringBuilder verBuilder = new StringBuilder();
		ArrayList array = new ArrayList();
		String verCode = cfg.loadKey("loading_check_maxver");
		// With no saved version "0" is sent, which asks for the full list.
		if (TextUtils.isEmpty(verCode)) {
			verCode = "0";
		}
		AdControl control = ModuleController.getInstance(context);
		if (control.getWebModule().getLoadingInfo(AppConfig.getAppId(),
				verCode, array, verBuilder, builder)) {
			if (array.size() > 0) {
				control.getUserModule().updateLoadingInfos(array);
			}
			// An empty logo URL keeps the previously saved one.
			if (!TextUtils.isEmpty(builder))
				cfg.saveKey("loading_logo", builder.toString());

			cfg.saveKey("loading_check_maxver", verBuilder.toString());
			// The check time is saved only after success, so a failed query is retried on the next
			// call.
			cfg.saveLongKey("loading_check_date", now);
			cfg.commit();
			result = true;
		}

		return result;
	}
}
