/*
 * Extends a DownloadInfo with the state of one download: its category, progress, state, and the
 * worker that fetches the file into a cache directory. start skips running or finished tasks and
 * cancels any previous worker. It then launches a new worker toward a target path that must stay
 * inside the cache directory. pause stops the worker and reports progress to the weakly held
 * listeners. Rows in GameDatabaseManager are keyed by package name and version code.
 */
package com.nd.commplatform.promot_obf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Environment;

import com.nd.analytics.NdAnalytics;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DownloadTask2 extends DownloadInfo {

	public static final int CATEGORY_NORMAL = 0;
	public static final int CATEGORY_PATCH = 1;

	private static final String CACHE_DIR = "/pkg_cache/";

	public int category;
	public long createTime;
	public long downloadedBytes;
	public volatile DownloadState state;
	public String realUrl;
	/**
	 * Holds WeakReference objects to DownloadListener3 instances; listeners that have been
	 * collected are skipped when notifying.
	 */
	private ArrayList listeners;

	public int notifyState = 0;

	Context context;

	private DownloadTask downloader;
	private NdDownloadGameListener progressCallback = new NdDownloadGameListener(
			this);

	public DownloadTask2()
	{
		downloadedBytes = 0;
		state = DownloadState.Queue;
	}

	public DownloadTask2(DownloadInfo di)
	{
		super(di);
		appId = di.appId;
		// Taken from di directly, because the DownloadInfo copy constructor does not carry
		// resourceUrl over.
		this.realUrl = di.resourceUrl;
		resetState();
	}

	public void setListeners(ArrayList listeners)
	{
		// The old list is emptied before it is replaced, which also empties it for any other
		// holder of that list.
		if (this.listeners != null) {
			this.listeners.clear();
			this.listeners = null;
		}
		this.listeners = listeners;
	}

	void notifyPercent(int state, int percent, long downloadedBytes,
			long totalBytes)
	{
        Logger.logError("NdDownloadGameItem notifyPercent:" + String.valueOf(percent));
		if (listeners != null) {
			// Iteration holds the list's lock, so code that changes the list under the same lock
			// cannot disturb it.
			synchronized (listeners) {
				for (Object o : listeners) {
					DownloadListener3 sp = (DownloadListener3) ((WeakReference) o)
							.get();
					if (sp != null) {
                        Logger.logError("NdDownloadGameItem notifyPercent listener");
						sp.onDownloadChanged(DownloadTask2.this, state,
								percent, downloadedBytes, totalBytes);
					}
				}
			}
		}
	}

	public static List loadAll(Context context)
	{
		return GameDatabaseManager.getDownloadGames();
	}

	private void deleteFile(Context context)
	{
		try {
			String fullPath = getFullFilePath();
			// The file is deleted only when its canonical path lies inside the cache directory.
			if (!isInsideDir(buildCacheDirPath(), fullPath)) {
				return;
			}
			File downloadFile = new File(fullPath);
			if (downloadFile.exists()) {
				downloadFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void resetState()
	{
		category = CATEGORY_NORMAL;
		createTime = System.currentTimeMillis();
		downloadedBytes = 0;
		state = DownloadState.Queue;
	}

	private String ensureCacheDir()
	{
		String dirName = buildCacheDirPath();
		File dir = new File(dirName);
		try {
			if (!dir.exists()) {
				dir.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dirName;
	}

	private static boolean isInsideDir(String dir, String path)
	{
		try {
			String base = new File(dir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// The separator is appended so that a sibling such as ".../pkg_cache2/x" does not
			// count as inside ".../pkg_cache". Canonical paths resolve ".." steps before the
			// compare, and an IOException gives false.
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private String buildCacheDirPath()
	{
		// Uses external storage when it is mounted and "/sdcard" otherwise, then appends a folder
		// for this app's package and then the cache folder.
		String dirName = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) ? Environment
				.getExternalStorageDirectory().getAbsolutePath() : "/sdcard";
		String pkgName = NetworkUtils.context.getPackageName();
		dirName += "/com.nd.promot/" + pkgName + CACHE_DIR;
		return dirName;
	}

	private ContentValues toContentValues()
	{
		ContentValues values = new ContentValues();
		values.put("appid", (Long) appId);
		values.put("icon_url", iconUrl);
		values.put("game_name", name);
		// localPath is stored in the "detail_url" column and, below, summary in "version_name".
		values.put("detail_url", localPath);
		values.put("pkg_identifier", packageName);
		values.put("version_name", summary);
		values.put("version_code", (Integer) versionCode);
		values.put("pkg_size_bytes", (Long) sizeBytes);
		values.put("pkg_size_disp", sizeText);
		values.put("download_url", downloadUrl);
		values.put("download_category", (Integer) category);
		values.put("download_ticks", (Long) createTime);
		values.put("download_notify", (Integer) notifyState);
        values.put("download_package_uri", extraInfo);
		if (realUrl != null) {
			values.put("download_real_url", realUrl);
		}
		return values;
	}

	final void updateCategory()
	{
		ContentValues values = new ContentValues();
		// Only the database row changes; the in-memory category stays as it was.
		values.put("download_category", (Integer) CATEGORY_PATCH);
		GameDatabaseManager.updateDownloadGame(values, packageName, versionCode);
	}

	public void setContext(Context c)
	{
		// Only the first non-null context is kept; later calls leave it unchanged.
		context = context != null ? context : c;
		getResId();
	}

	public void remove(Context context, boolean deletePackage)
	{
		GameDatabaseManager.deleteDownloadGame(packageName, versionCode);
		if (deletePackage) {
			deleteFile(context);
		} else {
			// Even when the package is to be kept, the file is deleted on a first run as reported
			// by GameCenterSettings.
			if (GameCenterSettings.isFirstRun(context)) {
				deleteFile(context);
			}
		}
	}

	public void reportStateTo(DownloadListener3 l)
	{
		// Patch-category and finished tasks are reported as complete, at their full size.
		if (category == CATEGORY_PATCH || state == DownloadState.Finish) {
			l.onDownloadChanged(this, 1, 100, sizeBytes, sizeBytes);
		} else {
			int pct;
			int event = 0x0F01;
			if (state == DownloadState.Queue)
				event = 0x0F04;
			else if (state == DownloadState.Pause) {
				event = 0x0F02;
			} else if (state == DownloadState.Fail) {
				event = 0x0F08;
			}

			// An unknown size becomes Integer.MAX_VALUE, so the division is never by zero; 512 of
			// 2048 bytes gives 25 percent.
			long total = sizeBytes <= 0 ? Integer.MAX_VALUE : sizeBytes;
			pct = (int) (downloadedBytes * 100 / total);
			l.onDownloadChanged(this, event, pct, downloadedBytes, total);
		}
	}

	public void start(Context context)
	{

		this.context = context;
		if(state == DownloadState.Go ||
				state == DownloadState.Finish) {
            return;
        }


        if (downloader != null) {
            downloader.cancel(true);
            downloader = null;
        }
        String dir = ensureCacheDir();
        // The URL is taken from realUrl when set, otherwise from downloadUrl.
        String url = (realUrl != null) ? realUrl : downloadUrl;

        String target = dir + getApkFileName();
        // A file name that would resolve outside the cache directory marks the task failed, and no
        // download starts.
        if (!isInsideDir(dir, target)) {
            state = DownloadState.Fail;
            return;
        }

        state = DownloadState.Go;
        downloader = new DownloadTask();
        downloader.init(url, target, sizeBytes,
                progressCallback);
        downloader.start();
	}

	public void sendDownloadRequest()
	{
		NdRequestFactory.newEventRequest(context, this.appId, name,
				ApiConfig.apiKey, extraInfo, new NoopResultListener(this));

		NdAnalytics.onAccumulatedEvent(context, 1003, String
				.valueOf(appId));
	}

	public void saveToDb(Context context)
	{
		GameDatabaseManager.insertDownloadGame(toContentValues());
	}

	public String getFullFilePath()
	{
		return buildCacheDirPath() + getApkFileName();
	}

	public void setNotifyPending(Context context)
	{
		ContentValues values = new ContentValues();
		notifyState = 1;
		values.put("download_notify", notifyState);
		GameDatabaseManager.updateDownloadGame(values, packageName, versionCode);
	}

	public void pause()
	{

		if (state == DownloadState.Go || state == DownloadState.Queue) {

			stopWorker();

			// Patch-category tasks, and any that reached Finish, keep their state and send no
			// progress.
			if (state != DownloadState.Finish
					&& category != DownloadTask2.CATEGORY_PATCH) {
				state = DownloadState.Pause;
				long total = sizeBytes <= 0 ? Integer.MAX_VALUE : sizeBytes;
				int pct = (int) (downloadedBytes * 100 / total);
				// Sends the same event code that reportStateTo uses for a paused task.
				notifyPercent(0x0F02, pct, downloadedBytes, total);
			}
		}
	}

	public void stopWorker()
	{
		if(downloader != null) {
			// Passes false only while the task is running, and true in every other state.
			downloader.cancel(state == DownloadState.Go ? false : true);
			downloader = null;
		}
	}
}
