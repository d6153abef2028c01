/*
 * Gives static access to two provider tables through one ContentResolver: cached game details
 * keyed by app id, and stored downloads keyed by package name and version code. init should run
 * first. Until it does, resolver falls back to NetworkUtils.context. Reads turn cursor rows into
 * GameDetail2 or DownloadTask2 objects and always close the cursor.
 */
package com.nd.commplatform.promot_obf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The game centre's stored downloads and cached game details, kept through the game provider
 * (NdMyGameProvider, AppPromotionContract.AUTHORITY).
 */
public final class GameDatabaseManager {
	private static Context context;

	private GameDatabaseManager() {
	}

	public static void init(Context ctx) {
		// The application context is kept when there is one, so no activity is held; otherwise ctx
		// itself is kept.
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	private static ContentResolver resolver() {
		return (context != null ? context : NetworkUtils.context).getContentResolver();
	}

	/** The cached detail of one app, or null. */
	public static GameDetail2 getGameDetail(long appId) {
		Cursor c = resolver().query(GameDetailContract.buildUri(String.valueOf(appId)), null, null, null, null);
		try {
			// Only the first row is read; an empty result or a null cursor gives null.
			return c != null && c.moveToFirst() ? new GameDetail2(c) : null;
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	/** Replaces the app's cached detail. */
	public static void saveGameDetail(GameDetail2 detail) {
		// Delete followed by insert acts as a replace, so this method leaves at most one cached
		// row per app id; the two calls are separate operations.
		resolver().delete(GameDetailContract.buildUri(String.valueOf(detail.getAppId())), null, null);
		resolver().insert(GameDetailContract.CONTENT_URI, detail.toContentValues());
	}

	public static void clearGameDetails() {
		resolver().delete(GameDetailContract.CONTENT_URI, null, null);
	}

	/** Every stored download, oldest first, as tasks that are not running. */
	public static List getDownloadGames() {
		List tasks = new ArrayList();
		Cursor c = resolver().query(DownloadGameContract.CONTENT_URI, null, null, null, "download_ticks");
		// A null cursor gives an empty list, never null.
		if (c == null) {
			return tasks;
		}
		try {
			while (c.moveToNext()) {
				DownloadTask2 task = new DownloadTask2();
				task.appId = c.getLong(c.getColumnIndex("appid"));
				task.iconUrl = c.getString(c.getColumnIndex("icon_url"));
				task.name = c.getString(c.getColumnIndex("game_name"));
				// The column names do not match the fields: detail_url fills localPath,
				// version_name fills summary and download_package_uri fills extraInfo.
				task.localPath = c.getString(c.getColumnIndex("detail_url"));
				task.packageName = c.getString(c.getColumnIndex("pkg_identifier"));
				task.summary = c.getString(c.getColumnIndex("version_name"));
				task.versionCode = c.getInt(c.getColumnIndex("version_code"));
				task.sizeBytes = c.getLong(c.getColumnIndex("pkg_size_bytes"));
				task.sizeText = c.getString(c.getColumnIndex("pkg_size_disp"));
				task.downloadUrl = c.getString(c.getColumnIndex("download_url"));
				task.category = c.getInt(c.getColumnIndex("download_category"));
				task.createTime = c.getLong(c.getColumnIndex("download_ticks"));
				task.notifyState = c.getInt(c.getColumnIndex("download_notify"));
				task.extraInfo = c.getString(c.getColumnIndex("download_package_uri"));
				task.realUrl = c.getString(c.getColumnIndex("download_real_url"));
				// Loaded tasks are never running: patch-category rows come back as Finish and all
				// other rows as Pause.
				task.state = task.category == DownloadTask2.CATEGORY_PATCH ? DownloadState.Finish : DownloadState.Pause;
				tasks.add(task);
			}
		} finally {
			c.close();
		}
		return tasks;
	}

	public static void insertDownloadGame(ContentValues values) {
		resolver().insert(DownloadGameContract.CONTENT_URI, values);
	}

	public static void updateDownloadGame(ContentValues values, String packageName, int versionCode) {
		// The row is picked by a URI built from both the package name and the version code.
		resolver().update(DownloadGameContract.buildUri(packageName, versionCode), values, null, null);
	}

	public static void deleteDownloadGame(String packageName, int versionCode) {
		resolver().delete(DownloadGameContract.buildUri(packageName, versionCode), null, null);
	}
}
