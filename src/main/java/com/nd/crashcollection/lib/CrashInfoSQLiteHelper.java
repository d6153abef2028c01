/*
 * Keeps crash records in one local SQLite table and serves the upload cycle. CrashHandler inserts
 * records. The upload task first deletes uploaded rows of older versions, then reads up to a limit
 * of pending rows and marks rows uploaded by their crash time. Each public method opens the
 * database and closes it before returning, so every call uses its own connection. Rows are keyed
 * by crash_time in seconds and are deduplicated by stack MD5 on insert.
 */
package com.nd.crashcollection.lib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CrashInfoSQLiteHelper extends SQLiteOpenHelper {

	/**
	 * Version 3 has both the stack MD5 and uploaded columns; onUpgrade adds them for databases
	 * created at version 1 or 2.
	 */
	private static final int		DATABASE_VERSION	= 3;
	private static final String		DATABASE_NAME		= "crash_info";

	private static final String		TABLE_NAME			= "crash_items";
	private static final String		COLUMN_CRASH_TIME	= "crash_time";
	private static final String		COLUMN_ANDROID_SDK	= "android_sdk";
	private static final String		COLUMN_ANDROID_RELEASE	= "android_release";
	private static final String		COLUMN_LANGUAGE		= "language";
	private static final String		COLUMN_APP_VERSION	= "app_version";
	private static final String		COLUMN_NETWORK_TYPE	= "network_type";
	private static final String		COLUMN_CRASH_TYPE	= "crash_type";
	private static final String		COLUMN_CRASH_INFO	= "crash_info";
	private static final String		COLUMN_CRASH_STACK_MD5	= "crash_stack_md5";
	private static final String		COLUMN_UPLOADED		= "uploaded";

	public CrashInfoSQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Columns are read by name, so the column order of SELECT * does not matter; the uploaded flag
	 * is not copied into CrashInfo.
	 */
	private CrashInfo cursorToItem(Cursor cursor) {
		CrashInfo as = new CrashInfo();
		
		//crash_time
		as.setCrashTime(cursor.getLong(cursor.getColumnIndex(COLUMN_CRASH_TIME)));
		//android_sdk
		as.setAndroidSdk(cursor.getInt(cursor.getColumnIndex(COLUMN_ANDROID_SDK)));
		//android_release
		as.setAndroidRelease(cursor.getString(cursor.getColumnIndex(COLUMN_ANDROID_RELEASE)));
		//language
		as.setLanguage(cursor.getString(cursor.getColumnIndex(COLUMN_LANGUAGE)));
		//app_version
		as.setAppVersion(cursor.getInt(cursor.getColumnIndex(COLUMN_APP_VERSION)));
		//network_type
		as.setNetworkType(cursor.getString(cursor.getColumnIndex(COLUMN_NETWORK_TYPE)));
		//crash_type
		as.setCrashType(cursor.getString(cursor.getColumnIndex(COLUMN_CRASH_TYPE)));
		//crash_info
		as.setCrashInfo(cursor.getString(cursor.getColumnIndex(COLUMN_CRASH_INFO)));
		//crash_stack_md5
		as.setCrashStackMd5(cursor.getString(cursor.getColumnIndex(COLUMN_CRASH_STACK_MD5)));
		return as;
	}

	/**
	 * Finds the highest stored app version, which deleteUnusedItems uses as the cut-off.
	 */
	private long getMaxVersion(SQLiteDatabase db) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT MAX(").append(COLUMN_APP_VERSION).append(") FROM ").append(TABLE_NAME);
		SQLiteStatement prepareStatement = db.compileStatement(sql.toString());
		long maxVersion = prepareStatement.simpleQueryForLong();
		prepareStatement.close();
		return maxVersion;
	}

	/**
	 * A null or empty hash never counts as existing, so such records are not deduplicated.
	 */
	private boolean isMd5Exist(SQLiteDatabase db, String crashStackMd5) {
		boolean ret = false;
		if (!TextUtils.isEmpty(crashStackMd5)) {
			StringBuilder sql = new StringBuilder();
			sql.append("SELECT COUNT(*)").append(" FROM ").append(TABLE_NAME).append(" WHERE ").append(COLUMN_CRASH_STACK_MD5)
					.append(" = ?");
			SQLiteStatement prepareStatement = db.compileStatement(sql.toString());
			prepareStatement.bindString(1, crashStackMd5);
			long count = prepareStatement.simpleQueryForLong();
			prepareStatement.close();
			if (count != 0 ) {
				ret = true;
			}
		}
		
		return ret;
	}

	public void deleteUnusedItems() {
		SQLiteDatabase db = getWritableDatabase();
		// Removes only uploaded rows whose version is below the newest stored one. For example,
		// with versions 10 and 12 present, uploaded version-10 rows go, while uploaded version-12
		// rows and every pending row stay.
		String where = COLUMN_UPLOADED + " = ?" + " AND " + COLUMN_APP_VERSION + " < ?";
		String[] whereArgs = new String[] { "1", String.valueOf(getMaxVersion(db)) };

		db.delete(TABLE_NAME, where, whereArgs);
		db.close();
	}

	public List getCrashInfo(int limit) {
		List items = new ArrayList();
		SQLiteDatabase db = this.getReadableDatabase();
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT * FROM ").append(TABLE_NAME).append(" WHERE ").append(COLUMN_UPLOADED).append(" = 0");
		// The limit is appended as a number; with no ORDER BY, rows come in the table's natural
		// order.
		sql.append(" LIMIT ").append(limit);

		Cursor cursor = db.rawQuery(sql.toString(), null);
		// On an empty result moveToFirst leaves the cursor past the end, so the loop adds nothing
		// and an empty list is returned.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			items.add(cursorToItem(cursor));
			cursor.moveToNext();
		}
		cursor.close();
		db.close();
		return items;
	}

	public void insertCrashInfo(CrashInfo crashInfo) {
		SQLiteDatabase db = getWritableDatabase();

		String crashStackMd5 = crashInfo.getCrashStackMd5();
		// A record whose version-and-stack hash is already stored is not inserted again, so
		// repeated identical crashes keep only the first row; uploaded takes its default of 0.
		if (!isMd5Exist(db, crashStackMd5)) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_CRASH_TIME, crashInfo.getCrashTime());
			values.put(COLUMN_ANDROID_SDK, crashInfo.getAndroidSdk());
			values.put(COLUMN_ANDROID_RELEASE, crashInfo.getAndroidRelease());
			values.put(COLUMN_LANGUAGE, crashInfo.getLanguage());
			values.put(COLUMN_APP_VERSION, crashInfo.getAppVersion());
			values.put(COLUMN_NETWORK_TYPE, crashInfo.getNetworkType());
			values.put(COLUMN_CRASH_TYPE, crashInfo.getCrashType());
			values.put(COLUMN_CRASH_INFO, crashInfo.getCrashInfo());
			values.put(COLUMN_CRASH_STACK_MD5, crashStackMd5);
			// insert reports a conflict through its return value instead of throwing, so a row
			// whose crash_time second already exists is not added.
			db.insert(TABLE_NAME, null, values);
		}		
		db.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder createSql = new StringBuilder();
		createSql.append("CREATE TABLE ").append(TABLE_NAME).append("(");
		// crash_time is the primary key, and setUploaded addresses rows by it.
		createSql.append(COLUMN_CRASH_TIME).append(" INTEGER PRIMARY KEY, ");
		createSql.append(COLUMN_ANDROID_SDK).append(" INTEGER NOT NULL, ");
		createSql.append(COLUMN_ANDROID_RELEASE).append(" TEXT NOT NULL, ");
		createSql.append(COLUMN_LANGUAGE).append(" TEXT NOT NULL, ");

		createSql.append(COLUMN_APP_VERSION).append(" INTEGER NOT NULL, ");
		createSql.append(COLUMN_NETWORK_TYPE).append(" TEXT NOT NULL, ");
		createSql.append(COLUMN_CRASH_TYPE).append(" TEXT NOT NULL, ");
		createSql.append(COLUMN_CRASH_INFO).append(" TEXT NOT NULL, ");
		createSql.append(COLUMN_CRASH_STACK_MD5).append(" TEXT NOT NULL DEFAULT '', ");
		createSql.append(COLUMN_UPLOADED).append(" INTEGER NOT NULL DEFAULT 0);");

		db.execSQL(createSql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Add the columns introduced after the old version
		StringBuilder sql1 = new StringBuilder();
		sql1.append("ALTER TABLE ").append(TABLE_NAME).append(" ADD COLUMN ").append(COLUMN_CRASH_STACK_MD5).append(" TEXT NOT NULL DEFAULT ''");
		StringBuilder sql2 = new StringBuilder();
		sql2.append("ALTER TABLE ").append(TABLE_NAME).append(" ADD COLUMN ").append(COLUMN_UPLOADED).append(" INTEGER NOT NULL DEFAULT 0");

		// Each case adds only the columns missing for its starting version, limited by newVersion:
		// version 1 gets both, version 2 only uploaded, and any other old version changes nothing.
		switch (oldVersion) {
			case 1:
				if (newVersion >= 2) {
					db.execSQL(sql1.toString());
				}
				if (newVersion >= 3) {
					db.execSQL(sql2.toString());
				}
				break;
			case 2:
				if (newVersion >= 3) {
					db.execSQL(sql2.toString());
				}
				break;
		}
	}

	public void setUploaded(List crashTimeLst) {
		SQLiteDatabase db = getWritableDatabase();
		// All updates share one transaction, so the batch is marked together; if an update throws,
		// none of them are kept.
		db.beginTransaction();
		try {
			for (Object ct : crashTimeLst) {
				// 只改变uploaded字段其他不变
				long time = (Long) ct;
				ContentValues values = new ContentValues();
				values.put(COLUMN_UPLOADED, 1);

				// The time comes from the server reply as a long and is concatenated into the
				// WHERE clause as a number.
				db.update(TABLE_NAME, values, COLUMN_CRASH_TIME + " = " + time, null);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}
	}
}
