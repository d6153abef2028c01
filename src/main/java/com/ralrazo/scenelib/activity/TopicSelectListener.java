/*
 * Callback for whoever needs to learn which topic the user picked.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.model.TopicInfo;

public interface TopicSelectListener {
	void onTopicSelected(TopicInfo info);
}
