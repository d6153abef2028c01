/*
 * Applies a selected topic to the post being written by passing the topic and the editor's current
 * text to setTopic. Nothing happens when the editor is null.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.model.TopicInfo;

class ScenePostTopicListener implements TopicSelectListener {

    final ScenePostActivity activity;

    ScenePostTopicListener(ScenePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTopicSelected(TopicInfo topic) {
        String content;
        if (activity.contentEdit != null) {
            content = activity.contentEdit.getText().toString();
            // When the text holds two or more '#', only what follows the last one is kept; for
            // example, "#old# hello" becomes " hello".
            if (content.contains("#") && content.indexOf("#") != content.lastIndexOf("#")) {
                content = content.substring(content.lastIndexOf("#") + 1);
            }
            activity.setTopic(topic, content);
        }
    }
}
