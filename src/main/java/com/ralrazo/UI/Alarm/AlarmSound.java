/*
 * Holds one ringtone entry (id, name, file URL) and fills it from a JSON object.
 */
package com.ralrazo.UI.Alarm;

import org.json.JSONObject;

/**
 * 铃声信息数据结构
 */
public class AlarmSound {

	private int id;
	private String name = "";
	private String fileUrl = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 解析单条铃声数据
	 */
	public boolean parseJson(JSONObject items) {
		// Returns true only when id and fileUrl are both present. A failure is swallowed and keeps
		// any fields set before it. optString gives an empty string for a missing name.
		boolean ret = false;
		try {
			setId(items.getInt("id"));
			setName(items.optString("name"));
			setFileUrl(items.getString("fileUrl"));
			ret = true;
		}catch(Exception mE){

		}

		return ret;
	}

	public String getName() {
		return name;
	}

	public void setFileUrl(String url) {
		fileUrl = url;
	}

	public String getFileUrl() {
		return fileUrl;
	}
}
