/*
 * Reads an app entry from JSON. optString gives "" for absent keys, so no field is null after
 * parseJson.
 */
package com.ralrazo.CommData;

import android.text.TextUtils;

import org.json.JSONObject;

public class AppItem {

    public String id;
    public String title;
    public String act;
    public String logo;
    
    public void parseJson(JSONObject json)
    {
        id = json.optString("id");
        title = json.optString("title");
        act = json.optString("act");
        logo = json.optString("logo");
        
        // Uses the "icon" key when "logo" is missing or empty.
        if (TextUtils.isEmpty(logo))
        {
            logo = json.optString("icon");
        }
    }
}
