/*
 * Reads an app update description from a server JSON reply into public fields. parse2 expects a
 * "Result" object and may also find an optional "IncrementResult" object holding patch data.
 */
package com.ralrazo.CommData;

import android.content.Context;

import com.nd.calendar.common.ConfigHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo {	
	public String fileUrl;
	public int patchState = 0;
	public long size;	
	public String updateContent;	
	public String versionName;
	public int versionCode;	
	public String iconUrl;
	public String  channel;
	public String updateTime;
	
	public boolean hasIncrement = false;
	public String incrFileUrl;
	public long incrSize;
	
	public int flag = 0;			
	public int notifyType;
	public String extra;
	public int updateLevel;
	
	public int incrementFlag = 1;
	public int autoInstall = 1;
		
	public int silentFlag = 0;
	
	public int status;
	public int forceUpdate;
	public int downloadState;
	public int retryCount;
	public void parse2(Context context,JSONObject mainObj) throws JSONException{
		JSONObject result = mainObj.getJSONObject("Result"); 
		if(result.has("updateAtOnce") && result.getString("updateAtOnce").equals("1")) {
			forceUpdate = 1;
		}
		
		// The flag is saved before the required keys below are read, so it is stored even if one
		// of them is missing and parse2 throws.
		ConfigHelper.getInstance(context).saveIntKey("force_update", forceUpdate);
		// 静默下载标识，未使用
		result.has("updateAtSilent");
		/** 文件大小 */	
		size = result.getLong("size");
		/** 下载文件连接 */
		fileUrl = result.getString("fileUrl");
		/** 更新内容 */
		updateContent = result.getString("updateContent");
		/** 版本名称 */
		versionName = result.getString("versionName");
		/** 版本号 */
		versionCode = result.getInt("versionCode");		
		
		iconUrl = result.getString("iconUrl");
		// Turns "yyyy-MM-dd HH:mm" text into "yyyy.MM.dd". On any failure updateTime keeps its old
		// value and parsing goes on.
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date dd = format.parse(result.getString("updateTime"));
			format.applyPattern("yyyy.MM.dd");
			String timeStr = format.format(dd);
			updateTime = timeStr;
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		JSONObject incrResult = mainObj.optJSONObject("IncrementResult");		// 增量更新部分
		if(incrResult != null) {
			// Set before incrSize and incrFileUrl are read, so it stays true if either key is
			// missing and the exception escapes.
			hasIncrement = true;
			incrSize = incrResult.getLong("incrSize");			
			
			incrFileUrl = incrResult.getString("incrFileUrl");			
		}
	}
}
