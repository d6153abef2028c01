/*
 * Static helpers for the push code: reading a manifest meta-data string, splitting a comma list,
 * and storing the bind flag in default shared preferences.
 */
package com.ralrazo.UI.baidu.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class PushUtils {

    public static String defaultValue = "";

    /**
     * Returns null for a null context or key, an unknown package name, a missing meta-data bundle,
     * or a missing key.
     */
    public static String getMetaDataValue(Context context, String metaKey) {
        String metaValue = null;
        if (context == null || metaKey == null) {
            return null;
        }
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai) {
                Bundle bundle = ai.metaData;
                if (null != bundle) {
                    metaValue = bundle.getString(metaKey);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {

        }
        return metaValue;
    }
    
    /**
     * Splits on every comma and keeps empty pieces, so "a,,b," gives [a, "", b, ""]. Null or empty
     * input returns null rather than an empty list.
     */
    public static List splitComma(String comma) {
		if(comma == null || comma.equals("")){
			return null;
		}
		List<String> tags = new ArrayList<String>();
		
		int index = comma.indexOf(',');
		while(index != -1){
			tags.add(comma.substring(0, index));
			comma = comma.substring(index +1);
			index = comma.indexOf(',');
		}
		tags.add(comma);
		return tags;
	}
    
    public static void saveBindFlag(Context context, boolean isbind){
        // Stored as the string "ok" or "not" under bind_flag; commit writes synchronously.
        String bindFlag = isbind ? "ok" : "not";
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putString("bind_flag", bindFlag);
        editor.commit();
    }


}
