/*
 * Saves and removes pending upload records in the uploading table through SceneDbHelper. Records
 * are keyed by the Uploading's filePath, which is stored as pic_guid.
 */
package com.ralrazo.scenelib.db;

import android.content.ContentValues;

import com.ralrazo.scenelib.model.Uploading;

public class UploadingDao {
	
	public static int insert(Uploading m) {
		// Rows are written as insert-or-replace on pic_guid, so saving the same file path again
		// overwrites the earlier record. The weather column is skipped when extraJson is null, but
		// resultJson must be non-null because toString is called on it.
		ContentValues cv= new ContentValues();
		cv.put("pic_guid", m.filePath);
		cv.put("location", m.address);
		if(m.extraJson != null)
			cv.put("weather", m.extraJson.toString());
		cv.put("watermark", m.resultJson.toString());
		cv.put("desc", m.address);
		cv.put("desc", m.description);
		cv.put("channel_id", m.channelId);
		cv.put("citycode", m.cityCode);
		cv.put("longitude", m.longitude);
		cv.put("latitude", m.latitude);
		cv.put("post_time", m.startTime);
		cv.put("weather_stat", m.uploadedCount);
		cv.put("topic_id", m.totalBytes);
		cv.put("cityname", m.cityName);
		cv.put("c_comment_on", m.progress);
		cv.put("album_stat", m.retryCount);
		return SceneDbHelper.getInstance().insert("uploading", cv);
	}
	
	public static int deleteByGuid(Uploading m) {
		// single quotes are doubled so the value stays inside the SQL literal
		String sql = "delete from uploading where pic_guid = '" + String.valueOf(m.filePath).replace("'", "''") + "'";
		return SceneDbHelper.getInstance().execSql(sql);
	}
}
