/*
 * Pairs a topic with its selected flag for one topic list row.
 */
package com.ralrazo.scenelib.activity.selector;

import com.ralrazo.scenelib.model.TopicInfo;

public class TopicItem {
    public Boolean selected;
    public TopicInfo topic;
}
