/*
 * Stores, removes and reloads download tasks in the download_task table, with the request URL as
 * each row's key. All three methods synchronize on the class, so a save, delete or load never
 * overlaps another.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmemex.assistant.mobile.market.storage.DatabaseHelper;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Unfinished downloads in marketDB's download_task table, so they survive a restart. */
class TaskStore {
	static synchronized void save(Context context, DownloadTask task) {
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getDatabase();
		ContentValues v = new ContentValues();
		v.put("resourceId", task.resId);
		v.put("name", task.resName);
		v.put("size", String.valueOf(task.totalSize));
		v.put("res_type", String.valueOf(task.taskType));
		v.put("path", task.filePath);
		v.put("url", task.requestUrl);
		v.put("logo_url", task.iconUrl);
		v.put("pkg_name", task.identifier);
		v.put("version_name", task.versionName);
		v.put("start_time", String.valueOf(System.currentTimeMillis()));
		// Update first and insert only if no row matched, so saving the same task twice keeps one
		// row. start_time is refreshed on each save.
		if (db.update("download_task", v, "url=?", new String[] { task.requestUrl }) == 0) {
			db.insert("download_task", null, v);
		}
	}

	static synchronized void delete(Context context, DownloadTask task) {
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getDatabase();
		// Removes the row whose url equals the task's request URL; nothing happens if none
		// matches.
		db.delete("download_task", "url=?", new String[] { task.requestUrl });
	}

	/** The stored tasks, paused, rebuilt from their request URLs. */
	static synchronized List loadAll(Context context) {
		List<DownloadTask> list = new ArrayList<DownloadTask>();
		SQLiteDatabase db = DatabaseHelper.getInstance(context).getDatabase();
		Cursor c = db.query("download_task", new String[] { "url", "path", "size", "logo_url" }, null, null,
				null, null, null);
		try {
			while (c.moveToNext()) {
				// The task is rebuilt from its stored URL alone. Of the other saved columns, only
				// path, size and logo_url are read back.
				DownloadTask task = new DownloadTask(new RequestBuilder(c.getString(0)));
				// A null path becomes "", and a File for "" has length 0, so the task then
				// restarts from zero.
				task.filePath = c.getString(1) == null ? "" : c.getString(1);
				try {
					// A missing or unparsable size gives 0 instead of failing the whole load.
					task.totalSize = Long.parseLong(c.getString(2));
				} catch (Exception e) {
					task.totalSize = 0;
				}
				task.iconUrl = c.getString(3);
				// Progress is taken from the partial file on disk; a missing file gives 0.
				task.loadedSize = new File(task.filePath).length();
				task.status = 3;
				list.add(task);
			}
		} finally {
			c.close();
		}
		return list;
	}
}
