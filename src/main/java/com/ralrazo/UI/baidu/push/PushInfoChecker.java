/*
 * Polls the server for push messages at most once per ten-minute window and passes each returned
 * message to a fresh PushNotifier. The request carries the last message id stored per push type
 * plus the location city code.
 */
package com.ralrazo.UI.baidu.push;

import android.content.Context;

import com.ralrazo.UI.AppUiHelper;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.DefaultAsynTask;

import java.util.HashMap;

public class PushInfoChecker {
    Context context;
    private ConfigHelper configHelper;
    
    public PushInfoChecker(Context context) {
        super();
        this.context = context;
        configHelper = ConfigHelper.getInstance(context);
    }
    
    private void requestPushInfo(){
        StringBuilder ids = new StringBuilder();
        // The ids form a comma list in pushTypes order with a trailing comma, using "0" for a type
        // never recorded, e.g. "0,0,0,0,".
        for(int i=0;i<PushNotifier.pushTypes.length; ++i){
            ids.append(configHelper.loadKey("push_time_id:"+PushNotifier.pushTypes[i], "0")).append(",");
        }
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("id", ids.toString());
        params.put("city", AppUiHelper.getLocationCityCode(context));
        DefaultAsynTask.requestGetTask(context, "http://weather.example/api/?act=108", params)
        .executeWithCallback(new PushInfoCallback(this));
    }
    
    public void checkPushInfo(){
        long lastLogin = configHelper.loadLongKey("pushCheckDate", 0);
        long current = System.currentTimeMillis();
        if(lastLogin > 0){
            // 以十分钟为单位计算间隔
            long gap = (current - lastLogin)/(1000 * 60 * 10);
            if(gap >= 1){
                requestPushInfo();
            }
        } else {
            requestPushInfo();
        }
    }
    
    protected void handleMessage(PushMessage msg){
        if(msg != null){
            PushNotifier notifier = new PushNotifier(context);
            notifier.dispatch(msg);
        }
    }
}
