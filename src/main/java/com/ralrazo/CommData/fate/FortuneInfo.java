/*
 * Aggregates a fortune response made of a time title, a FateStarInfo, a FlowInfo and two optional
 * lists of DateTitleInfo and FortuneItem. Each nested part is parsed by its own SetJsonString from
 * the nested JSON turned back into a string. ToJsonObject rebuilds the same keys and writes JSON
 * null for a list that is null. getYunShiExp reads from the second list. kyInfo and dateInfo are
 * neither read nor written by the JSON methods.
 */
package com.ralrazo.CommData.fate;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.JsonConvertible;
import com.nd.calendar.util.StringHelp;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class FortuneInfo implements JsonConvertible {
	public String timeTitle;
	public FlowInfo flowInfo;
	public FateStarInfo fateInfo;	
	public Vector childJxValues;
	public Vector yunShiExps;
	public KyInfo kyInfo;
	public DateInfo dateInfo;
	
	public FortuneInfo()
	{
		timeTitle = "";
	}
	
	@Override
	public boolean SetJsonString(String strJson) {
		boolean ret = false;
		try {
			JSONObject jsonObj = StringHelp.getJSONObject(strJson);
			timeTitle = jsonObj.getString("sTimeTitle");
			fateInfo = new FateStarInfo();
			// The nested boolean result is not checked. A malformed dzFateInfo leaves fateInfo
			// with its defaults while this parse can still return true.
			fateInfo.SetJsonString(jsonObj.getString("dzFateInfo"));
			flowInfo = new FlowInfo();
			flowInfo.SetJsonString(jsonObj.getString("palaceValue"));
			// A missing or null list leaves the field as it was, which is null on a fresh object.
			// A present list is rebuilt from scratch, not appended to.
			if (!jsonObj.isNull("vecChildJxValue"))
			{
				JSONArray objArray;
				objArray = jsonObj.getJSONArray("vecChildJxValue");
				childJxValues = new Vector();
				int size = objArray.length();
				for (int i = 0; i < size; i++) {
					DateTitleInfo dt = new DateTitleInfo();
					// Each element is turned back into text with toString and parsed again by the
					// element class.
					dt.SetJsonString(objArray.get(i).toString());
					childJxValues.add(dt);
				}
			}

			if (!jsonObj.isNull("vecYunShiExp"))
			{
				JSONArray objArray;
				objArray = jsonObj.getJSONArray("vecYunShiExp");
				yunShiExps = new Vector();
				int size = objArray.length();
				for (int i = 0; i < size; i++) {
					FortuneItem item = new FortuneItem();
					item.SetJsonString(objArray.get(i).toString());
					yunShiExps.add(item);
				}
			}
			
			ret = true;
		}
		catch (Exception e) {
			ret = false;
			e.printStackTrace();
		}
		return ret;
	}

	@Override
	public JSONObject ToJsonObject() {
		JSONObject jsonObj = null;
		try {
			
			jsonObj = new JSONObject();
			jsonObj.put("sTimeTitle", timeTitle);
			// If fateInfo or flowInfo is null this throws NullPointerException, and the catch
			// turns that into a null result.
			jsonObj.put("dzFateInfo", fateInfo.ToJsonObject());
			jsonObj.put("palaceValue", flowInfo.ToJsonObject());
			
			JSONArray objArray = new JSONArray();			
			if (childJxValues != null) {
				int size;
				
				size = childJxValues.size();
				for (int i = 0; i < size; i++) {
					DateTitleInfo dt = new DateTitleInfo();
					dt = (DateTitleInfo)childJxValues.get(i);
					objArray.put(i, dt.ToJsonObject());
				}
				jsonObj.put("vecChildJxValue", objArray);
		    }
			else
			{
				// Writing JSON null keeps the key present, and SetJsonString's isNull check treats
				// it as no list.
				jsonObj.put("vecChildJxValue", JSONObject.NULL);
			}
			
			if (yunShiExps != null) {
				// A fresh array is needed here; reusing the first one would put both lists into
				// one array.
				objArray = new JSONArray();
				int size = yunShiExps.size();
				for (int i = 0; i < size; i++) {
					FortuneItem item = new FortuneItem();
					item = (FortuneItem)yunShiExps.get(i);
					objArray.put(i, item.ToJsonObject());
				}
				jsonObj.put("vecYunShiExp", objArray);
		    }
			else
			{
				jsonObj.put("vecYunShiExp", JSONObject.NULL);
			}
		}catch (Exception e) {
			e.printStackTrace();
			jsonObj = null;
		}
		return jsonObj;
	}

	public FortuneItem getYunShiExp(int index) {
		if(yunShiExps == null)
			return null;
		
		int len = yunShiExps.size();
		// Index -1 selects the last element. With 3 items, -1 returns element 2 and 3 returns
		// null; -1 on an empty list returns null. Any other negative index throws from Vector.get.
		if(len <= index || (index == -1 && len == 0))
			return null;
		
		if(index == -1)
			index = len - 1;
		
		return (FortuneItem)yunShiExps.get(index);
	}
}
