/*
 * Logs in using a JSON string stored in the bundle under "callFrom91U", reading its "username" and
 * "sid" fields, and then switches the activity to the Weather tab on the UI thread.
 */
package com.ralrazo.UI;

import android.os.Bundle;
import android.util.Log;

import com.ralrazo.share.LoginManager;

import org.json.JSONObject;

class LoginCallbackTask implements Runnable {
    final UIMainActivity activity;
    private final Bundle bundle;

    LoginCallbackTask(UIMainActivity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void run() {

        String callFrom91U = bundle.getString("callFrom91U");

        // Bad JSON, a missing field or a failed login is only printed. The tab switch below still
        // runs in every case.
        try {
            JSONObject obj = new JSONObject(callFrom91U);
            String userName = obj.getString("username");
            String session = obj.getString("sid");
            LoginManager manager = LoginManager.getInstance(activity);
            manager.loginBySession(activity, userName, session);
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity.runOnUiThread(new SwitchTabTask(this));

        Log.i("callFrom91U", "login callback received");
    }
}
