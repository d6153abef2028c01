/*
 * Handles a tap on the topic list by marking that row selected in the panel. If a listener is set,
 * it also passes it the row's topic, which is null for the first row.
 */
package com.ralrazo.scenelib.activity.selector;

import android.view.View;
import android.widget.AdapterView;

class TopicItemClickListener implements AdapterView.OnItemClickListener {

	final TopicLoadTask loader;

	TopicItemClickListener(TopicLoadTask loader) {
		this.loader = loader;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		loader.panel.selectItem(position);
		if (loader.panel.listener != null) {
			loader.panel.listener
					.onTopicSelected(((TopicItem) loader.panel.items.get(position)).topic);
		}
	}

}
