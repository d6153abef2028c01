/*
 * Handles the server's reply to PushInfoChecker's poll. It stamps pushCheckDate, parses each entry
 * of the body array into a PushMessage, and then passes the messages to the checker one at a time.
 */
package com.ralrazo.UI.baidu.push;

import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.DefaultAsynTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PushInfoCallback implements DefaultAsynTask.AsynTaskCallback {
    final PushInfoChecker owner;
    
    PushInfoCallback(PushInfoChecker owner){
        this.owner = owner;
    }
    
    @Override
    public void onJsonDataReceived(boolean success, JSONObject jSONObject) {
        try{
            ConfigHelper configHelper = ConfigHelper.getInstance(owner.context);
            // Stamped before the success check, so even a failed or empty reply holds off the next
            // poll for PushInfoChecker's ten-minute window.
            configHelper.saveLongKey("pushCheckDate", System.currentTimeMillis());
            configHelper.commit();
            if (!success || jSONObject == null) {
                return;
            }
            
            List<PushMessage> messages = new ArrayList<PushMessage>();
            if(!jSONObject.isNull("body")){
                JSONArray bodyJson = jSONObject.optJSONArray("body");
                if(bodyJson == null){
                    return;
                }
                // Every entry is parsed before any is handled, so a parse error, caught below,
                // means none is handled. An error while handling stops the remaining messages.
                for(int i=0;i < bodyJson.length(); ++i){
                    PushMessage msg = new PushMessage();
                    msg.parse(bodyJson.getJSONObject(i));
                    messages.add(msg);
                }
            }
            if(messages.size() == 0){
                return;
            }
            
            for(PushMessage p : messages){
                owner.handleMessage(p);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
