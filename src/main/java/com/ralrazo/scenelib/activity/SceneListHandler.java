/*
 * Message callback for UserSceneActivity's handler. Message 1001 reloads the user's scenes from
 * the local database into the adapter and jumps the list to the top. Message 1003 removes the
 * SceneInfo carried in message.obj from the adapter. Other codes are ignored. Returning false lets
 * the handler's own handleMessage run afterwards.
 */
package com.ralrazo.scenelib.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.model.Uploading;
import com.ralrazo.share.LoginManager;

import java.util.ArrayList;
import java.util.List;

class SceneListHandler implements Handler.Callback {
	final UserSceneActivity activity;
	SceneListHandler(UserSceneActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean handleMessage(Message message) {
		switch(message.what) {
		case 1001:
			ArrayList scenes = new ArrayList();
			SceneManager.getInstance().loadUserScenesFromDb(activity.activityContext, activity.userId, scenes);
			activity.sceneAdapter.setScenes(scenes);
			((ListView)activity.listView.getRefreshableView()).setSelection(0);
			activity.sceneAdapter.notifyDataSetChanged();

			List uploadings = com.ralrazo.scenelib.cache.SceneManager.getInstance().getUploadingList();
			// When the logged-in user's own list has nothing stored but has uploads pending, the
			// last-time hint uses the last upload's updateTime.
			if(activity.userId == LoginManager.getInstance(activity.activityContext).getUid() && scenes.size() == 0 && uploadings.size() != 0){
				long time = ((Uploading)uploadings.get(uploadings.size() - 1)).updateTime;
				activity.showLastTime(true, time);
			}
			break;
		case 1003:
			activity.sceneAdapter.removeScene((SceneInfo)message.obj);
			break;
		}
		return false;
	}
}
