/*
 * Turns one pass-through push payload into a PushMessage and hands it to a new PushNotifier. That
 * notifier then checks for duplicates and expiry and shows the message.
 */
package com.ralrazo.UI.baidu.push;

import android.content.Context;

import com.nd.calendar.common.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageDispatcher {
    private Context context;
    private ConfigHelper configHelper;

    public PushMessageDispatcher(Context context) {
        super();
        this.context = context;
        configHelper = ConfigHelper.getInstance(context);
    }
    
    public void handleMessage(String messageJson){
        // Invalid JSON is logged and leaves the list empty, so nothing is dispatched; a payload
        // yields at most one message.
        List<PushMessage> messages = new ArrayList<PushMessage>();
        try {
            JSONObject msgJson = new JSONObject(messageJson);
            if (msgJson != null) {
                PushMessage msg = new PushMessage();
                msg.parse(msgJson);
                messages.add(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PushNotifier notifier;
        for(PushMessage msg : messages){
            notifier = new PushNotifier(context);
            notifier.dispatch(msg);
        }
    }

}
