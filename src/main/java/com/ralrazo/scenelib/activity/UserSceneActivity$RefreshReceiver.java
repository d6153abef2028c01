/*
 * Broadcast receiver that turns three scene broadcasts into messages on the user scene activity's
 * uiHandler, so handling runs on that handler's thread. Refresh and failure become empty messages
 * 1001 and 1002; delete becomes 1003, carrying the parcelable PARAM_SCENE extra.
 */
package com.ralrazo.scenelib.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

public class UserSceneActivity$RefreshReceiver extends BroadcastReceiver {
	final UserSceneActivity activity;

	public UserSceneActivity$RefreshReceiver(UserSceneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals("com.ralrazo.scene.refresh"))
			this.activity.uiHandler.sendEmptyMessage(1001);
		else if(action.equals("com.ralrazo.scene.falied"))
			this.activity.uiHandler.sendEmptyMessage(1002);
		else if(action.equals("com.ralrazo.scene.delete")) {
			Message msg = new Message();
			msg.what = 1003;
			msg.obj = intent.getParcelableExtra("PARAM_SCENE");
			this.activity.uiHandler.sendMessage(msg);
		}
	}
}
