/*
 * Parses one push message. pushTime and expireTime are epoch seconds, multiplied by 1000 into Date
 * milliseconds, and stay null when absent; a non-numeric value throws NumberFormatException. stat
 * stays an empty PushContent when its key is missing or null.
 */
package com.ralrazo.UI.baidu.push;

import android.text.TextUtils;

import java.util.Date;

import org.json.JSONObject;

public class PushMessage {
    public String id;
    public int type;
    public String act;
    public String pushTime,expireTime;
    public Date pushDate,expireDate;
    public PushContent stat = new PushContent();
    
    public void parse(JSONObject json){
        id = json.optString("id");
        type = json.optInt("type");
        act = json.optString("act");
        pushTime = json.optString("pushTime");
        expireTime = json.optString("expireTime");
        
        if(!TextUtils.isEmpty(pushTime)){
            pushDate = new Date(Long.parseLong(pushTime)*1000);
        }
        if(!TextUtils.isEmpty(expireTime)){
            expireDate = new Date(Long.parseLong(expireTime)*1000);
        }
        
        if(!json.isNull("stat")){
            JSONObject statJ = json.optJSONObject("stat");
            stat.parse(statJ);
        }
    }
}
