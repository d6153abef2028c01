/*
 * Opens the shared "marketDB" SQLite database through a single lazily created helper, which every
 * store in this package obtains with getInstance. onCreate creates each table with IF NOT EXISTS.
 * onUpgrade simply reruns onCreate, so an upgrade adds missing tables but never alters or drops
 * existing ones. The schema version is 2, unless DeviceInfo.networkType is nonzero when the class
 * loads, in which case that value is used instead. Overriding onDowngrade with an empty body stops
 * SQLiteOpenHelper from throwing when the version decreases.
 */
package com.telmemex.assistant.mobile.market.storage;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telmemex.assistant.mobile.market.config.DeviceInfo;
import com.telmemex.assistant.mobile.market.util.LogUtil2;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Record the single instance of the Database object
	 */
	private static DatabaseHelper instance = null;

	/**
	 * The constructor reads this value, so changing it only affects a helper created afterwards,
	 * for example after closeDatabase.
	 */
	public static int version = 2;

	public static final String DATABASE_NAME = "marketDB";
	static {
		// This runs once, at class load. With networkType 0 the version stays 2; with networkType
		// 3 the database opens as version 3.
		if (DeviceInfo.networkType != 0) {
			version = DeviceInfo.networkType;
		}
	}

	/**
	 * Private construct for instance function
	 */
	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, version);
	}

	/**
	 * Get a single instance of the database helper application context
	 * 
	 * @param context
	 *            Application context
	 */
	public static DatabaseHelper getInstance(Context context) {
		// The context from the first call is the one the helper keeps. Later calls ignore their
		// argument until closeDatabase clears the instance.
		if (null == instance) {
			synchronized (DatabaseHelper.class) {
				if (null == instance) {
					instance = new DatabaseHelper(context);
				}
			}
		}

		return instance;
	}

	/**
	 * Creates t_no_update, which NoUpdateDao reads and deletes from. Catching SQLException here
	 * lets onCreate go on and create the tables that follow it.
	 */
	private void createNoUpdateTable(SQLiteDatabase database) {
		LogUtil2.debug("MarketDatabaseHelper", "create TNoupdate");
		try {

			StringBuffer name = new StringBuffer();
			name.append("  CREATE TABLE IF NOT EXISTS ");
			name.append("t_no_update (");
			// id
			name.append("_id INTEGER PRIMARY KEY , ");
			// 包名
			name.append("_packagename VARCHAR, ");
			// 版本名
			name.append("_versionname VARCHAR, ");
			// 版本号
			name.append("_versioncode INTEGER, ");

			name.append("_ignoreversioncode INTEGER, ");
			// 是否完全屏蔽
			name.append("_isForever INTEGER)");
			database.execSQL(name.toString());
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	private void createLoginTable(SQLiteDatabase database) {
		LogUtil2.debug("MarketDatabaseHelper", "create TNoupdate");
		try {
			database.execSQL("CREATE TABLE  IF NOT EXISTS tab_login ("
					// id
					+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					// 毫秒
					+ "millis INTEGER NOT NULL, "
					// 用户ID
					+ "uid TEXT,"
					// 网络类型
					+ "netmode INTEGER)");
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Get an instance of the SQLiteDatabase object
	 * 
	 * @return An instance of the SQLiteDatabase object
	 */
	public SQLiteDatabase getDatabase() {
		// Uses this helper, so it still works after closeDatabase has cleared the static instance.
		return getWritableDatabase();
	}

	/**
	 * Close the database
	 */
	public void closeDatabase() {
		// This closes and clears the static instance, whichever helper it is called on, so the
		// next getInstance builds a new helper.
		instance.close();
		instance = null;
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL("CREATE TABLE IF NOT EXISTS "
				+ "apk_download (file VARCHAR, path VARCHAR, " + "pkg_name "
				+ "VARCHAR, version_code VARCHAR, state int);");
		database.execSQL("CREATE TABLE IF NOT EXISTS   download_task("
				+ "resourceId nvarchar(100) ,"
				+ "name nvarchar(100), "
				+ "size nvarchar(100),"
				+ "res_type nvarchar(100),"
				+ "taskid_xl nvarchar(100),"
				+ "path nvarchar(100),"
				+ "url nvarchar(500), "
				+ "logo_url nvarchar(100),"
				+ "pkg_name nvarchar(100), "
				+ "version_name nvarchar(100),"
				+ "start_time nvarchar(100),"
				+ "end_time nvarchar(100)"
				+ ")");
		// Both config tables put the integer key first and the string value second, because
		// ActConfigStore and ParamConfigStore read them by column index.
		database.execSQL("CREATE TABLE IF NOT EXISTS act_config (act int, url VARCHAR);");
		database.execSQL("CREATE TABLE IF NOT EXISTS param_config (param int, value VARCHAR);");
		createNoUpdateTable(database);
		// Md5Cache uses this table: md5 holds an APK digest and modify holds that file's
		// last-modified time.
		database.execSQL("CREATE TABLE IF NOT EXISTS installed_md5_table(_ID INTEGER PRIMARY KEY AUTOINCREMENT, package_name varchar(100), md5 varchar(32), modify BIGINT)");
		database.execSQL("CREATE TABLE IF NOT EXISTS download_speed_table(resType INTEGER, resId INTEGER, resVersion VARCHAR,mode INTEGER,time INTEGER,url VARCHAR,speed INTEGER,serverBytes INTEGER,sourceBytes INTEGER,endTime INTEGER,appCurrentVersion VARCHAR,httpHead VARCHAR,serverIp VARCHAR, responseTime INTEGER,netMode INTEGER,httpCode INTEGER,DNS VARCHAR, DNSTime INTEGER, PingServerIP VARCHAR, PingOtherIP VARCHAR, Trace VARCHAR)");
		createLoginTable(database);
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// All tables use IF NOT EXISTS, so rerunning onCreate only adds tables that are missing.
		onCreate(db);
	}

}
