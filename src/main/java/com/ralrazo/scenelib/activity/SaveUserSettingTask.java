/*
 * Saves one user permission setting in the background. allow_comment goes through fetchSceneList,
 * and every other PermissionType goes through queryScenes. Both calls use the logged-in uid and
 * the chosen value. A nonzero result shows a failure toast, and success shows nothing.
 */
package com.ralrazo.scenelib.activity;

import android.widget.Toast;

import com.ralrazo.scenelib.cache.PermissionType;
import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.util.ProgressTask;

class SaveUserSettingTask extends ProgressTask {
	private PermissionType option;
	private int value;
	private StringBuilder buffer;
	final SceneUserSettingAty activity;

	SaveUserSettingTask(SceneUserSettingAty activity, PermissionType option, int value) {
		super();
		this.activity = activity;
		this.option  = option;
		this.value = value;
	}

	@Override
	protected int doInBackground() {
		int result;
		if(option == PermissionType.allow_comment) {
			result = SceneManager.getInstance().fetchSceneList(activity.activityContext, LoginManager.getInstance(activity.activityContext).getUid(), option, value, buffer);
		}
		else
			result = SceneManager.getInstance().queryScenes(activity.activityContext, LoginManager.getInstance(activity.activityContext).getUid(), option, value, buffer);
		return result;
	}

	@Override
	protected void onProgressUpdate(int percent) {
	}

	@Override
	protected void onPreExecute() {
		// The error buffer is created here, so doInBackground relies on onPreExecute having run
		// first. Each run gets an empty buffer.
		buffer = new StringBuilder();
	}

	@Override
	protected void onPostExecute(int result) {
		if(result != 0) {
			// The toast reports that saving the setting failed.
			Toast.makeText(activity.activityContext, "设置失败！", Toast.LENGTH_LONG).show();
		}
	}
}
