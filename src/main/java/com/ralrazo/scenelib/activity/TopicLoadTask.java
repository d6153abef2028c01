/*
 * Loads a topic's details from activity.actionUrl in the background and hands them to the
 * activity's topic view. A TopicInfo is requested only when the activity has none yet. On success,
 * a newly loaded TopicInfo is stored in topicInfo2 and the image picker is opened. The detail
 * model is set on topicDetail after every successful load.
 */
package com.ralrazo.scenelib.activity;

import android.os.AsyncTask;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.HotBannerConfig;
import com.ralrazo.scenelib.model.TopicInfo;

class TopicLoadTask extends AsyncTask<Void, Void, Integer> {
	final SceneTopicActivity activity;
	private TopicInfo topicInfo = null;
	private HotBannerConfig topicDetail = null;
	TopicLoadTask(SceneTopicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		topicDetail = new HotBannerConfig();
		// Leaving topicInfo null tells onTopicLoaded to keep the existing info and not reopen the
		// picker.
		if(activity.topicInfo2 == null)
			topicInfo = new TopicInfo();
	}

	protected Integer loadTopic(Void... params) {
		return SceneManager.getInstance().loadTopicMessages(activity.activityContext, topicDetail, topicInfo, activity.actionUrl);
	}

	protected void onTopicLoaded(Integer result) {
		// A nonzero result changes nothing on the activity.
		if(result == 0) {
			if(topicInfo != null) {
				activity.topicInfo2 = topicInfo;
				activity.openImagePicker();
			}
			activity.topicModel = topicDetail;
			activity.topicDetail.setSceneData(activity.topicModel);
			activity.topicDetail.getCurrentAdapter();
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		onTopicLoaded(result);
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return loadTopic(params);
	}
}
