/*
 * Fetches topics off the UI thread, then back on it turns them into the panel's rows. The rows are
 * a leading no-topic row followed by one row per topic, with the row matching the panel's current
 * topic selected. onPreExecute sets the panel's loading flag and a fresh topics list, which
 * doInBackground fills. The result step clears loading, then installs the adapter and the click
 * listener.
 */
package com.ralrazo.scenelib.activity.selector;

import android.os.AsyncTask;

import com.ralrazo.scenelib.data.SceneParser;
import com.ralrazo.scenelib.model.TopicInfo;

import java.util.ArrayList;
import java.util.Iterator;

class TopicLoadTask extends AsyncTask<Void, Void, Integer> {

	final TopicPanel panel;
	ArrayList topics;
	StringBuilder message = new StringBuilder();

	TopicLoadTask(TopicPanel panel) {
		super();
		this.panel = panel;
	}

	protected Integer loadTopics(Void... params) {
		// The returned code goes to onPostExecute, where only 0 builds the list.
		int ercd = SceneParser.getInstance().fetchTopics(panel.context, topics, 0L, 20, 0, message);
		return ercd;
	}

	protected void handleResult(Integer result) {
		try {
			super.onPostExecute(result);
			panel.loading = false;

			// A cancelled task still clears loading but leaves the list untouched.
			if (isCancelled()) {
				return;
			}

			if (result.intValue() == 0) {

				TopicItem blankItem = new TopicItem();

				// The blank row has no topic and is selected only when no topic was preset.
				if (panel.topic == null) {
					blankItem.selected = true;
				} else {
					blankItem.selected = false;
				}

				panel.items.add(blankItem);

				Iterator iter = topics.iterator();

				while (iter.hasNext()) {
					TopicInfo info = (TopicInfo) iter.next();
					TopicItem item = new TopicItem();

					item.topic = info;
					if (panel.topic == null) {
						item.selected = false;
					} else {
						// Topics are matched by id, so setTopic must be called before the task
						// finishes for the preselection to show.
						if (panel.topic.topicId == info.topicId) {
							item.selected = true;
						} else {
							item.selected = false;
						}
					}
					panel.items.add(item);
				}

				panel.adapter = new TopicListAdapter(panel, panel.items);
				panel.listView.setAdapter(panel.adapter);

				panel.listView.setOnItemClickListener(new TopicItemClickListener(this));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return loadTopics(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		panel.loading = true;
		topics = new ArrayList();
	}
}
