/*
 * Describes one scheduled block from a JSON object: its ids, row, title, display style, active
 * time window, close rule and a list of AppItem entries. parse and fromJson both forward to
 * parse3, which fills every field. parseItems rebuilds only the item list, from raw JSON text.
 */
package com.ralrazo.CommData;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleBlock {
	public String id;
	public String placeId;
	public int row;
	public String title;
	public int style = 1; // 展示格式
	public String ext;
	public ArrayList items = new ArrayList();
	public String itemsJson;
	public String beginTime;
	public Date beginDate;
	public String endTime;
	public Date endDate;
	public boolean visible = false;
	public boolean closeable; // 可以被关闭
	public long expireIn = 0; // 关闭 时间
	public long expireAt = 0;
	public boolean enabled = false;
	/** placeId, title and style under the names the ad screens read. */
	public String positionId;
	public String name;
	public int type;
	
	/**
	 * The array is built before anything is touched, so text that fails to parse leaves items and
	 * itemsJson as they were. Array entries that are not objects are skipped.
	 */
	public void parseItems(String itemsJson){
		try {
			JSONArray array = new JSONArray(itemsJson);
			this.itemsJson = itemsJson;
			items.clear();
			if(array!=null&&array.length()>0){
				for(int i=0;i<array.length();i++){
					JSONObject appObj = array.optJSONObject(i);
					if(appObj!=null){
						AppItem item = new AppItem();
						item.parseJson(appObj);
						items.add(item);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void parse(JSONObject obj) {
		parse3(obj);
	}

	public void fromJson(JSONObject obj) {
		parse3(obj);
	}

	public void parse3(JSONObject obj) {
		this.id = obj.optString("id");
		this.placeId = obj.optString("placeId");
		if(TextUtils.isEmpty(this.id)) this.id = placeId;
		this.row = obj.optInt("row");
		this.title = obj.optString("title");
		// optInt yields 0 when "style" is missing, so the default of 1 only holds until parse3
		// runs.
		this.style = obj.optInt("style");
		this.ext = obj.optString("ext");
		this.positionId = this.placeId;
		this.name = this.title;
		this.type = this.style;
		/// 日期
		this.beginTime = obj.optString("beginTime");
		this.endTime = obj.optString("endTime");
		
		JSONObject closeObj = obj.optJSONObject("close");
		// Closeable only when id is non-empty, a "close" object exists, and expireIn is above 0.
		// For example, {"expireIn":0} gives false.
		if(!TextUtils.isEmpty(this.id) && closeObj != null) {		
			this.expireIn = closeObj.optLong("expireIn");
			if(expireIn<=0)
				closeable = false;
			else
				closeable = true;
		}
		else
			closeable = false;//不能被关闭
		
		// Both dates share one try block, so a malformed beginTime also leaves endDate unparsed.
		try {
			if(!TextUtils.isEmpty(this.beginTime))
				this.beginDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this.beginTime);
			if(!TextUtils.isEmpty(this.endTime))
				this.endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this.endTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		JSONArray array = obj.optJSONArray("items");
		this.itemsJson = array != null ? array.toString() : null;
		items.clear();
		if(array!=null&&array.length()>0){
			for(int i=0;i<array.length();i++){
				JSONObject appObj = array.optJSONObject(i);
				if(appObj!=null){
					AppItem item = new AppItem();
					item.parseJson(appObj);
					items.add(item);
				}
			}
		}
	}

}
