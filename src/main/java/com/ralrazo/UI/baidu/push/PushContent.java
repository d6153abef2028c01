/*
 * Holds a message's stat object. optInt and optString give 0 or an empty string for missing keys,
 * and the JSON key "from" fills source. The two bitmaps stay null until NotificationBitmapCallback
 * sets them.
 */
package com.ralrazo.UI.baidu.push;

import android.graphics.Bitmap;

import org.json.JSONObject;

public class PushContent {
    public int type;
    public String title;
    public String text;
    public String activityIcon;
    public String adImg;
    public String source;
    public String textColor;
    public Bitmap activityIconBitmap;
    public Bitmap adImgBitmap;
    public void parse(JSONObject json){
        type = json.optInt("type");
        title = json.optString("title");
        text = json.optString("text");
        source = json.optString("from");
        activityIcon = json.optString("activityIcon");
        adImg = json.optString("adImg");
        textColor = json.optString("textColor");
    }
}
