package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.model.TopicInfo;

/**
 * Applies a chosen topic to the post; does nothing while the content editor is missing.
 */
class ScenePostTopicListener implements TopicSelectListener {

    final ScenePostActivity activity;

    ScenePostTopicListener(ScenePostActivity scenepostactivity) {
        activity = scenepostactivity;
    }

    @Override
    public void onTopicSelected(TopicInfo topicinfo) {
        String s;
        if (activity.contentEdit != null) {
            s = activity.contentEdit.getText().toString();
            // With two or more '#', only the text after the last one is kept, e.g. "#a# hi" gives
            // " hi"; a single '#' leaves the text whole.
            if (s.contains("#") && s.indexOf("#") != s.lastIndexOf("#")) {
                s = s.substring(s.lastIndexOf("#") + 1);
            }
            activity.setTopic(topicinfo, s);
        }
    }
}
