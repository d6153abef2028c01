/*
 * Owns the single scene.db SQLite database, which holds the uploading and user_scene tables used
 * by UploadingDao and SceneDao. openDB opens the database once, creating the parent directory and
 * any missing table. onUpgrade adds columns one ALTER at a time. insert writes rows as
 * insert-or-replace. The database handle lives in fields inherited from BaseDBHelper, so openDB
 * must have run before insert or execSql is used.
 */
package com.ralrazo.scenelib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.nd.rj.common.util.db.BaseDBHelper;
import com.nd.rj.common.util.db.SqliteHelper;

import java.io.File;
import com.torlenor.weather.R;

public class SceneDbHelper extends BaseDBHelper {

	private static SceneDbHelper instance;

	/**
	 * Created on first call, so every DAO shares one helper and one open database.
	 */
	public static SceneDbHelper getInstance() {
		if (instance == null) {
			instance = new SceneDbHelper();
		}
		return instance;
	}

	/**
	 * mkdir creates only the immediate parent of the database file, not any missing ancestors.
	 */
	private static void ensureDirectory(File file) {
		File dir = file.getParentFile();
		if (!dir.exists())
			dir.mkdir();
	}

	/** 创建数据库 */
	@Override
	protected int openDB(Context context, String dbName) {
		int errorId = 0;
		// If the database is already open, it is kept and 0 is returned, so repeated calls do no
		// work.
		if (mSQLiteDatabase != null) {
			return errorId;
		}
		File db = context.getDatabasePath("scene.db");
		if(!db.exists()){
			ensureDirectory(db);
		}
		close();
		mSqliteHelper = new SqliteHelper(context, "scene.db", null, 5, this);
		mSQLiteDatabase = mSqliteHelper.getWritableDatabase();
		// onCreate is empty, so the tables are created here instead. Each table is created only
		// when tableExists reports it missing, which makes this safe to run against an existing
		// database.
		if (!tableExists(mSQLiteDatabase, "uploading")) {
			createTable(mSQLiteDatabase, "uploading");
		}
		if (!tableExists(mSQLiteDatabase, "user_scene")) {
			createTable(mSQLiteDatabase, "user_scene");
		}
		return errorId;
	}

	/** 创建表 */
	private int createTable(SQLiteDatabase db, String table) {
		// Only the names uploading and user_scene produce a statement. Any other name leaves the
		// builder empty.
		int errorId = 0;
		StringBuilder sql_create = new StringBuilder();
		sql_create.delete(0, sql_create.length());
		if(table.equals("uploading")){
			sql_create.append("CREATE TABLE "
					+ table + "(");
			sql_create.append("pic_guid  TEXT PRIMARY KEY NOT NULL,");
			sql_create.append("location  TEXT,");
			sql_create.append("longitude  REAL,");
			sql_create.append("latitude  REAL,");
			sql_create.append("weather  TEXT,");
			sql_create.append("citycode  TEXT,");
			sql_create.append("watermark  TEXT,");
			sql_create.append("desc  TEXT,");
			sql_create.append("post_time  INTEGER,");
			sql_create.append("channel_id  INTEGER,");
			sql_create.append("activity_id  INTEGER,");
			sql_create.append("topic_id  INTEGER, ");
			sql_create.append("cityname  TEXT, ");
			sql_create.append("weather_stat  INTEGER, ");
			sql_create.append("c_comment_on INTEGER,");
			sql_create.append("album_stat INTEGER,");
			sql_create.append("tags  TEXT) ");
		}else if(table.equals("user_scene")){
			sql_create.append("CREATE TABLE "
					+ table + "(");
			sql_create.append("id  TEXT NOT NULL,");
			sql_create.append("photos  INTEGER,");
			sql_create.append("citycode  TEXT,");
			sql_create.append("cityname  TEXT,");
			sql_create.append("location  TEXT,");
			sql_create.append("desc  TEXT,");
			sql_create.append("favor  INTEGER,");
			sql_create.append("see  INTEGER,");
			sql_create.append("channel_id  INTEGER,");
			sql_create.append("cover  TEXT,");
			sql_create.append("recommend  INTEGER,");
			sql_create.append("hotscore  INTEGER,");
			sql_create.append("creator  INTEGER NOT NULL,");
			sql_create.append("create_time  INTEGER, ");
			sql_create.append("from_net  INTEGER, ");
			sql_create.append("topic_id  INTEGER, ");
			sql_create.append("weather_stat  INTEGER, ");
			// user_scene has a composite key, so the same scene id can be stored once for each
			// creator.
			sql_create.append("PRIMARY KEY (creator,id))");
		}
		db.execSQL(sql_create.toString());
		return errorId;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}
	
	public int insert(String table, ContentValues cv){
		int errorId = 0;
		// SQLiteDatabase.replace deletes and reinserts a row whose key already exists. It returns
		// -1 on failure, which becomes the nd_exec_sql_error string resource id; success returns
		// 0.
		long id = mSQLiteDatabase.replace(table, null, cv);
		if (id == -1) {
			errorId = R.string.nd_exec_sql_error;
		}
		return errorId;
	}
	
	/**
	 * Each ALTER runs in its own try. One that fails, for example because the column already
	 * exists, does not stop the later ones.
	 */
	private static void execAlter(SQLiteDatabase db, String sql) {
		try {
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every column is added on each upgrade, whatever oldVersion is. Statements for columns
		// that already exist fail and are absorbed by execAlter.
		super.onUpgrade(db, oldVersion, newVersion);
		try {
			execAlter(db, "alter table uploading add citycode varchar(255)");
			execAlter(db, "alter table uploading add topic_id INTEGER");
			execAlter(db, "alter table uploading add weather_stat varchar(255)");
			execAlter(db, "alter table uploading add cityname INTEGER");
			execAlter(db, "alter table user_scene add topic_id INTEGER");
			execAlter(db, "alter table user_scene add weather_stat INTEGER");
			execAlter(db, "alter table uploading add c_comment_on INTEGER");
			execAlter(db, "alter table uploading add album_stat INTEGER");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
