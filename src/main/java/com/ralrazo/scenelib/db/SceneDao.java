/*
 * Writes scene rows to the user_scene table and deletes them, always through the shared
 * SceneDbHelper instance. Each method returns that helper's int result code.
 */
package com.ralrazo.scenelib.db;

import android.content.ContentValues;

import com.ralrazo.scenelib.model.SceneInfo;

public class SceneDao {
	/**
	 * Removes every row for every creator, with no condition.
	 */
	public static int deleteAll() {
		String sql = "delete from user_scene";
		return SceneDbHelper.getInstance().execSql(sql);
	}
	
	public static int insert(SceneInfo m) {
		// Each key must name a user_scene column from SceneDbHelper.createTable. The helper writes
		// with replace, so a row with the same creator and id is overwritten.
		ContentValues cv= new ContentValues();
		cv.put("id", m.sceneId);
		cv.put("photos", m.category);
		cv.put("citycode", m.authorName);
		cv.put("cityname", m.avatarUrl);
		cv.put("location", m.thumbUrl);
		cv.put("desc", m.title);
		cv.put("channel_id", m.localId);
		cv.put("cover", m.description);
		cv.put("recommend", m.likeCount);
		cv.put("hotscore", m.status);
		cv.put("favor", m.width);
		cv.put("see", m.height);
		cv.put("creator", m.createTime);
		cv.put("create_time", m.updateTime);
		cv.put("from_net", m.visibility);
		cv.put("topic_id", m.fileSize);
		cv.put("weather_stat", m.sourceType);
		return SceneDbHelper.getInstance().insert("user_scene", cv);
	}
	
	public static int deleteById(String id) {
		// single quotes are doubled so the value stays inside the SQL literal
		String sql = "delete from user_scene where id='"+String.valueOf(id).replace("'", "''")+"'";
		return SceneDbHelper.getInstance().execSql(sql);
	}
}
