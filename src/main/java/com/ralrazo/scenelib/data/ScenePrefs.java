/*
 * Wraps the SCENE_PREFS preferences file used by the scene tab, with tokens kept in a separate
 * SCENE_TOKEN file. A lazily created singleton holds one SharedPreferences and one Editor.
 * saveTags, loadTags, saveString and getString use them, the last two under the static LOCK.
 * saveBoolean, getBoolean2 and getToken open the file afresh from the Context passed in. A tag
 * list is stored as one string produced by SerialUtil.
 */
package com.ralrazo.scenelib.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ralrazo.scenelib.cache.MsgType;
import com.ralrazo.scenelib.cache.SerialUtil;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 封装场景tab内的SharedPreferences操作
 */
public class ScenePrefs {
	private static ScenePrefs instance;
	private SharedPreferences prefs;
	/**
	 * Shared editor for the instance writes. Only saveString holds LOCK while committing.
	 */
	private SharedPreferences.Editor editor;

	private ScenePrefs(Context c) {
		prefs = c.getSharedPreferences("SCENE_PREFS",
				Context.MODE_MULTI_PROCESS);
		editor = prefs.edit();
	}

	public static ScenePrefs getInstance(Context c) {
		if (instance == null) {
			instance = new ScenePrefs(c);
		}
		return instance;
	}
	
	/**
	 * Opens its own editor and commits synchronously, leaving the shared editor untouched.
	 */
	public void saveBoolean(Context context,String key,boolean value){
		SharedPreferences prefs=context.getSharedPreferences("SCENE_PREFS", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit=prefs.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
	
	public boolean getBoolean2(Context context,String key,boolean defaultValue){
		SharedPreferences prefs=context.getSharedPreferences("SCENE_PREFS", Context.MODE_MULTI_PROCESS);
		boolean value=prefs.getBoolean(key, defaultValue);
		return value;
	}
	
	/**
	 * 保存分组数据（获取原始数据本地化）
	 */
	public void saveTags(Context context, ArrayList tags) {
		try {
			editor.putString("KEY_TAGS",
					SerialUtil.serialize(tags));
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}

	/**
	 *获取分组数据 
	 */
	public void loadTags(ArrayList tags) {

		try {
			String value = prefs.getString("KEY_TAGS",
					null);
			// The result is appended to the caller's list, not replacing it. A missing or empty
			// value leaves the list unchanged.
			if (!TextUtils.isEmpty(value))
			{
				ArrayList arrayList=(ArrayList)SerialUtil.deserialize(value);
				// If deserialize returns null, addAll throws NullPointerException, which is caught
				// and printed.
				tags.addAll(arrayList);
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null unless the token is non-empty and not near expiry. EXPIRES_IN is in seconds,
	 * TIME is in milliseconds, and both are shared by all uids. With EXPIRES_IN at 864000, the
	 * token counts as expired once eight days have passed since TIME.
	 */
	public String getToken(Context c,long uid){
		
		SharedPreferences prefs=c.getSharedPreferences("SCENE_TOKEN", Context.MODE_MULTI_PROCESS);
		
		String token=prefs.getString(String.format("TOKEN_%d", uid), "");
		long expire_in=prefs.getLong("EXPIRES_IN", 0);
		long longTime=prefs.getLong("TIME", 0);
		long nowtime=System.currentTimeMillis();
		// 提前两天视为过期
		boolean expire=nowtime-172800000L-longTime>=(expire_in*1000);
		if(TextUtils.isEmpty(token)||expire){
			return null;
		}
		return token;
	}
	
	/**
	 * 保存字符串值
	 */
	public void saveString(String key,String value){
		synchronized (LOCK) {
			editor.putString(key, value);
			editor.commit();
		}
	}
	
		
	/**
	 * 保存城市最后一张照片id
	 */
	public void saveCityLastScene(String city,long sceneId){
		// The city is part of the key, so each city keeps its own id. getCityLastScene returns "0"
		// when none is stored.
		saveString(String.format("KEY_CITY_LAST_SCENE_%s",city), String.valueOf(sceneId));
	}
	public String getCityLastScene(String city){
		return getString(String.format("KEY_CITY_LAST_SCENE_%s",city),"0");
	}
	
	/**
	 * 消息数量
	 */
	public String getMsgCountById(long id,MsgType type){
		// The key combines the id and the enum name, so id 5 with a type named A gives
		// KEY_MSG_COUNT_ID_5_A. The default is "0".
		return getString(String.format("KEY_MSG_COUNT_ID_%d_%s",id,type.name()),"0");
	}
	public String getMsgCountBefTime(long time,MsgType type){
		return getString(String.format("KEY_MSG_COUNT_BEF_TIME_%d_%s",time,type.name()),"0");
	}
	
	public String getString(String key,String defString){
		synchronized (LOCK) {
			return prefs.getString(key, defString);
		}
	}
	
	/**
	 * Static, so it is shared by saveString and getString across instances.
	 */
	private static byte[] LOCK=new byte[0];
	
}
