/*
 * Loads the logged-in user's message and comment settings into one Dimensions object and reflects
 * them in three checkboxes. The constructor hides the settings panel and shows the progress view
 * immediately, so the task must be built on the main thread. The background step fetches the
 * comment setting only if the message fetch returned 0. On success the checkboxes are set and the
 * panel replaces the progress view. On failure only a toast is shown, and the progress view stays
 * visible.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.R;

import android.view.View;
import android.widget.Toast;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.Dimensions;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.util.ProgressTask;

class LoadUserSettingTask extends ProgressTask {
	final SceneUserSettingAty activity;
	private StringBuilder buffer = new StringBuilder();
	private Dimensions settings;

	LoadUserSettingTask(SceneUserSettingAty activity) {
		super();
		this.activity = activity;
		activity.findViewById(R.id.settings).setVisibility(View.GONE);
		activity.findViewById(R.id.progress).setVisibility(View.VISIBLE);
		settings = new Dimensions();
	}

	@Override
	protected int doInBackground() {
		int result = SceneManager.getInstance().fetchMessageSetting(activity.activityContext, settings, LoginManager.getInstance(activity.activityContext).getUid(), buffer);
		if(result == 0) {
			// Both fetches write into the same settings object and share one error buffer.
			result = SceneManager.getInstance().fetchCommentSetting(activity.activityContext, settings, LoginManager.getInstance(activity.activityContext).getUid(), buffer);
		}
		return result;
	}

	@Override
	protected void onProgressUpdate(int percent) {
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(int result) {
		if(result != 0) {
			// The toast reports that loading the data failed.
			Toast.makeText(activity.activityContext, "数据获取失败！", Toast.LENGTH_LONG).show();
		} else {
			// The Dimensions fields width, height and padding feed the comment, favor and
			// allow-comment boxes, in that order.
			activity.setCheckBoxState(activity.commentBox, settings.width);
			activity.setCheckBoxState(activity.favorBox, settings.height);
			activity.setCheckBoxState(activity.allowCommentBox, settings.padding);
			activity.findViewById(R.id.settings).setVisibility(View.VISIBLE);
			activity.findViewById(R.id.progress).setVisibility(View.GONE);
		}
	}
}
