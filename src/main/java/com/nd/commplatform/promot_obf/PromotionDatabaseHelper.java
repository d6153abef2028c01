/*
 * Creates the SQLite file that holds saved download tasks and cached game details. On a schema
 * version change it discards and recreates both tables.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PromotionDatabaseHelper extends SQLiteOpenHelper {
    //The name of the database file on the file system
    private static final String DATABASE_NAME = "com_nd_apppromot_mygame.db";
    // Database version
    private static final int DATABASE_VERSION = 1;

    public PromotionDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// One row per download task; app id, identifier, version code, download URL, category and
		// ticks are required, and the other columns may be null.
		db.execSQL("CREATE TABLE download_games (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
        		+ "appid INTEGER NOT NULL,"
        		+ "icon_url TEXT,"
        		+ "game_name TEXT,"
        		+ "detail_url TEXT ,"
        		
        		+ "pkg_identifier TEXT NOT NULL,"
        		+ "version_name TEXT,"
        		+ "version_code INTEGER NOT NULL,"
        		+ "pkg_size_bytes INTEGER,"
        		+ "pkg_size_disp TEXT,"
        		
        		+ "download_url TEXT NOT NULL,"
        		+ "download_category INTEGER NOT NULL,"
        		+ "download_real_url TEXT,"
        		+ "download_notify INTEGER,"
        		+ "download_ticks INTEGER NOT NULL,"
        		+ "download_package_uri TEXT)");
		
		// Cached detail text per app id, matching the three columns that GameDetail2 writes and
		// reads.
		db.execSQL("CREATE TABLE game_details ("
		        + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
		        + "appid INTEGER NOT NULL,"
		        + "gamedetail_modified TEXT NOT NULL,"
		        + "gamedetail_content TEXT NOT NULL)");
	}
	
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        
	    // Upgrading drops every row in both tables instead of migrating them, so raising
	    // DATABASE_VERSION erases saved tasks and details.
	    db.execSQL("DROP TABLE IF EXISTS download_games");
	    db.execSQL("DROP TABLE IF EXISTS game_details");
	    
        onCreate(db);
    }

}
