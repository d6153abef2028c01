/*
 * Keeps a list of AlarmSound entries rebuilt from a JSON array string, one entry per array
 * element.
 */
package com.ralrazo.UI.Alarm;

import com.ralrazo.CommData.JsonConvertible;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 铃声列表
 */
public class AlarmSoundList extends ArrayList implements JsonConvertible {

	private String label = "";

	@Override
	public JSONObject ToJsonObject() {
		return null;
	}

	/**
	 * 解析多条数据
	 */
	@Override
	public boolean SetJsonString(String Json) {
		boolean ret = false;
		// Null input returns false and keeps the old list; otherwise the list is cleared before
		// parsing starts.
		if(Json != null){
			this.clear();

			try {
				JSONArray data = new JSONArray(Json);

				for(int i = 0; i < data.length(); i++)
				{
					JSONObject items = data.getJSONObject(i);

					AlarmSound sound = new AlarmSound();
					// The parse result is ignored, so an element lacking id or fileUrl is still
					// added.
					sound.parseJson(items);
					this.add(sound);
				}
				ret = true;
			}catch(Exception mE){

			}
		}
		return ret;
	}
	
}
