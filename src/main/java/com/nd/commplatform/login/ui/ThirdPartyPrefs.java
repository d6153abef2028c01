/*
 * Keeps the last chosen third-party platform, as JSON text, and its id string in a private
 * SharedPreferences file. The two values are written together and read separately.
 */
package com.nd.commplatform.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.nd.commplatform.entry.NdThirdPartyPlatform;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartyPrefs {
	
	private static final String PREF_FILE_NAME = "com.nd.commplatform.pref.weather";
	private static final String KEY_PLATFORM = "pref_item_3rd";
	private static final String KEY_PLATFORM_ID = "pref_item_3rd_id";

    /**
     * Returns null when the key is missing, its text is empty, or the JSON fails to parse; a parse
     * error is swallowed.
     */
    public static final NdThirdPartyPlatform loadThirdPartyPlatform(Context context) {
    	NdThirdPartyPlatform platform = null;
    	SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Activity.MODE_PRIVATE);
    	if (prefs.contains(KEY_PLATFORM)) {
    		String json = prefs.getString(KEY_PLATFORM, "");
    		if (!TextUtils.isEmpty(json)) {
    			JSONObject object = null;
    			try {
    				object = new JSONObject(json);
    			} catch (JSONException e) {
    			}
    			if (object != null) {
    				platform = new NdThirdPartyPlatform(object);
    			}
    		}
        }
    	return platform;
    }
    
    /**
     * A null platform, or a toJson failure, stores an empty string, which loadThirdPartyPlatform
     * then reads back as null.
     */
    private static final boolean savePlatform(Context context, NdThirdPartyPlatform value) {
    	String json = "";
    	if (value != null) {
    		try {
				json = value.toJson().toString();
			} catch (JSONException e) {				
			}
    	}
    	SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Activity.MODE_PRIVATE);
    	Editor editor = prefs.edit();
    	editor.putString(KEY_PLATFORM, json);
    	return editor.commit();
    }
    
    /**
     * Returns true whatever the two commits return.
     */
    public static final boolean savePlatformAndId(Context context, NdThirdPartyPlatform platform, String id) {
    	savePlatform(context, platform);
    	savePlatformId(context, id);
    	return true;
    }
    
    private static final boolean savePlatformId(Context context, String value) {  
    	SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Activity.MODE_PRIVATE);
    	Editor editor = prefs.edit();
    	editor.putString(KEY_PLATFORM_ID, value);
    	return editor.commit();
    }
    
    /**
     * Returns an empty string, never null, when the id is missing or empty.
     */
    public static final String loadPlatformId(Context context) {
    	SharedPreferences prefs = context.getSharedPreferences(PREF_FILE_NAME, Activity.MODE_PRIVATE);
    	if (!prefs.contains(KEY_PLATFORM_ID)) {
    		return "";
        }
    	String value = prefs.getString(KEY_PLATFORM_ID, "");
    	if (TextUtils.isEmpty(value)) {
			return "";
		} else {
			return value;
		}
    }
}
