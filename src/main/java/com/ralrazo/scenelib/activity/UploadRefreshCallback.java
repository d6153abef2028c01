/*
 * Handler callback that, for messages 1001 and 1002, rebuilds the activity's uploadings list
 * through SceneManager and notifies the adapter. It returns false, so the handler's own handling
 * still runs.
 */
package com.ralrazo.scenelib.activity;

import android.os.Handler;
import android.os.Message;

import com.ralrazo.scenelib.data.SceneManager;

class UploadRefreshCallback implements Handler.Callback {
	final SceneUploadingActivity activity;
	UploadRefreshCallback(SceneUploadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message message) {
		switch(message.what) {
		case 1001:
		case 1002:
			// The list is cleared first, so the reload does not leave earlier entries behind.
			activity.uploadings.clear();
			SceneManager.getInstance().loadUploadingList(activity.activityContext, activity.uploadings);
			activity.adapter.notifyDataSetChanged();
			break;
		}
		return false;
	}
}
