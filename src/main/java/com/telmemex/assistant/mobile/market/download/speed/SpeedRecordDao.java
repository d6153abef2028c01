/*
 * Writes, updates, reads back and clears rows of download_speed_table. insertRecord leaves the
 * ping and trace columns unset, and updatePingInfo fills them later on the row found by resId and
 * time. loadAll and deleteAll serve the upload in SpeedUploadTask.
 */
package com.telmemex.assistant.mobile.market.download.speed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** download_speed_table of marketDB. */
public class SpeedRecordDao {
	public static void insertRecord(SQLiteDatabase db, SpeedRecord r) {
		ContentValues v = new ContentValues();
		v.put("resType", r.resType);
		v.put("resId", r.resId);
		v.put("resVersion", r.resVersion);
		v.put("mode", r.mode);
		v.put("time", r.time);
		v.put("url", r.url);
		v.put("speed", r.speed);
		v.put("sourceBytes", r.sourceBytes);
		v.put("endTime", r.endTime);
		v.put("appCurrentVersion", r.appCurrentVersion);
		v.put("httpHead", r.httpHead);
		v.put("serverIp", r.serverIp);
		v.put("responseTime", r.responseTime);
		v.put("netMode", r.netMode);
		v.put("httpCode", r.httpCode);
		// The ping and trace columns are not written here; updatePingInfo fills them in later.
		db.insert("download_speed_table", null, v);
	}

	public static void updatePingInfo(SQLiteDatabase db, SpeedRecord r) {
		ContentValues v = new ContentValues();
		v.put("PingServerIP", r.pingServerIp);
		v.put("PingOtherIP", r.pingOtherIp);
		v.put("Trace", r.trace);
		// The row is found by resId and time, so r must carry the same values as when it was
		// inserted; rows sharing both are all updated.
		db.update("download_speed_table", v, "resId=? AND time=?",
				new String[] { String.valueOf(r.resId), String.valueOf(r.time) });
	}

	/** Every stored record as "resId,resVersion,speed,httpCode,netMode" lines. */
	static List<String> loadAll(SQLiteDatabase db) {
		List<String> out = new ArrayList<String>();
		Cursor c = db.query("download_speed_table",
				new String[] { "resId", "resVersion", "speed", "httpCode", "netMode" }, null, null, null, null, null);
		try {
			while (c.moveToNext()) {
				// A null resVersion becomes the text "null" in the line through string
				// concatenation.
				out.add(c.getLong(0) + "," + c.getString(1) + "," + c.getLong(2) + "," + c.getInt(3) + "," + c.getInt(4));
			}
		} finally {
			c.close();
		}
		return out;
	}

	/**
	 * Removes every row, including any written after loadAll read the table.
	 */
	static void deleteAll(SQLiteDatabase db) {
		db.delete("download_speed_table", null, null);
	}
}
