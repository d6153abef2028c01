/*
 * Holds one game-detail row with its app id, modified marker and content text. It converts the row
 * from a cursor and into ContentValues using the game_details column names.
 */
package com.nd.commplatform.promot_obf;

import android.content.ContentValues;
import android.database.Cursor;

public class GameDetail2 {
    private long appId;
    private String content;
    private String modified;
    
    public GameDetail2(long appId, String modified, String content) {
		this.appId = appId;
		this.modified = modified;
		this.content = content;
	}
    
    /**
     * The cursor must already sit on a row that has the appid, gamedetail_modified and
     * gamedetail_content columns.
     */
    public GameDetail2(Cursor cursor) {
		this.appId = cursor.getLong(cursor.getColumnIndex("appid"));
		this.modified = cursor.getString(cursor.getColumnIndex("gamedetail_modified"));
		this.content = cursor.getString(cursor.getColumnIndex("gamedetail_content"));
	}
    
    /**
     * Omits _id, so an insert gets an autoincremented id; a null modified or content value would
     * break the NOT NULL rule on those columns.
     */
    public ContentValues toContentValues() {
    	final ContentValues values = new ContentValues();
    	values.put("appid", appId);
    	values.put("gamedetail_modified", modified);
    	values.put("gamedetail_content", content);
    	return values;
    }
    
	public void setAppId(long appId) {
		this.appId = appId;
	}

	public void setModified(String modified) {
		this.modified = modified;
	}
	public long getAppId() {
		return appId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getModified() {
		return modified;
	}

	public String getContent() {
		return content;
	}
}
