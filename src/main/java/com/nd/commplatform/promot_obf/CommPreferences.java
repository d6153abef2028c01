/*
 * Static getters and setters for three string values (contacts_md5code, pubKeyModel and
 * uploadTime) kept in one SharedPreferences file named by PREFERENCES_NAME. Every call opens the
 * file again through getPreferences, and each setter opens its own editor and commits one key
 * synchronously.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.content.SharedPreferences;

public class CommPreferences {
	private static final int MODE_PRIVATE = 0x8000;
	public static final String PREFERENCES_NAME = "com.nd.gamecenter.commplatformpreferences.uin";
	
	
	/**
	 * Returns null when the key has never been written.
	 */
	public static String getContactsMd5(Context context) {
		SharedPreferences preferences = getPreferences(context);
		return preferences.getString("contacts_md5code", null);
	}
	
	/**
	 * Returns true when no exception was thrown while writing; the boolean that commit returns is
	 * not checked. The other two setters follow the same pattern.
	 */
	public static boolean setContactsMd5(Context context,String md5){
		boolean result = false;
		try {
			SharedPreferences.Editor editor = getEditor(context);
			editor.putString("contacts_md5code", md5);
			editor.commit();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String getPubKeyModel(Context context) {
		SharedPreferences preferences = getPreferences(context);
		return preferences.getString("pubKeyModel", null);
	}
	
	public static boolean setPubKeyModel(Context context,String pubKeyModel){
		boolean result = false;
		try {
			SharedPreferences.Editor editor = getEditor(context);
			editor.putString("pubKeyModel", pubKeyModel);
			editor.commit();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String getUploadTime(Context context) {
		SharedPreferences preferences = getPreferences(context);
		return preferences.getString("uploadTime", null);
	}
	
	public static boolean setUploadTime(Context context,String uploadTime){
		boolean result = false;
		try {
			SharedPreferences.Editor editor = getEditor(context);
			editor.putString("uploadTime", uploadTime);
			editor.commit();
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	

 	/**
	 * 取配置文件
	 */
	private static SharedPreferences getPreferences(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				PREFERENCES_NAME, MODE_PRIVATE);
		return preferences;
	}

	/**
	 * 取配置文件编辑器
	 */
	private static SharedPreferences.Editor getEditor(Context context) {
		SharedPreferences.Editor editor = getPreferences(context).edit();
		return editor;
	}

}
