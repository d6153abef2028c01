/*
 * Fetches the next page of 20 topics starting from the fragment's lastRefreshTime and appends it
 * to the topic history list. onPreExecute sets loadingMore, creates a new list and trims old
 * adapter items. onPostExecute clears loadingMore, re-enables both pull directions and fixes the
 * footer text. On status 0 it moves lastRefreshTime to the last topic's createTime and appends the
 * page.
 */
package com.ralrazo.scenelib.fragment;

import android.os.AsyncTask;

import com.ralrazo.scenelib.data.SceneParser;
import com.ralrazo.scenelib.model.TopicInfo;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.ILoadingLayout;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode;

import java.util.ArrayList;
import com.torlenor.weather.R;

class TopicHistoryRefreshTask extends AsyncTask<Void, Void, Integer> {
    ArrayList<TopicInfo> topics;
    StringBuilder buffer = new StringBuilder();
    final TopicHistoryFragment fragment;

    TopicHistoryRefreshTask(TopicHistoryFragment topicHistoryFragment) {
        this.fragment = topicHistoryFragment;
    }

    protected Integer doInBackground(Void[] params) {
        // lastRefreshTime is the cursor left by the previous load, so each call continues where
        // the last page ended.
        return Integer.valueOf(SceneParser.getInstance().fetchTopics(this.fragment.getActivity(), this.topics, this.fragment.lastRefreshTime, 20, 0, this.buffer));
    }

    protected void onPostExecute(Integer status) {
        super.onPostExecute(status);
        try {
            this.fragment.loadingMore = false;
            this.fragment.pullRefreshListView.onRefreshComplete();
            // Completion and mode reset happen before the isAdded check, so the widget leaves its
            // refreshing state even when the result is discarded.
            this.fragment.pullRefreshListView.setMode(Mode.BOTH);
            if (this.fragment.isAdded() && !isCancelled()) {
                // All three footer labels get the same loading text and the timestamp line is
                // cleared.
                ILoadingLayout footerLayout = this.fragment.pullRefreshListView.getFooterLoadingLayout();
                String label = this.fragment.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
                footerLayout.setRefreshingLabel(label);
                footerLayout.setReleaseLabel(label);
                footerLayout.setPullLabel(label);
                footerLayout.setLastUpdatedLabel(null);
                if (status.intValue() == 0) {
                    if (!this.topics.isEmpty()) {
                        // The cursor advances to the last topic's createTime only when topics
                        // arrived; an empty page leaves it unchanged.
                        this.fragment.lastRefreshTime = this.topics.get(-1 + this.topics.size()).createTime;
                        this.fragment.topicAdapter.addTopics(this.topics);
                    }
                    // An empty page sets hasMore to false and switches the pull labels.
                    this.fragment.hasMore = this.topics.size() != 0;
                    if (!this.fragment.hasMore) {
                        this.fragment.setPullLabels();
                    }
                    this.fragment.topicAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.loadingMore = true;
        this.topics = new ArrayList<>();
        this.fragment.topicAdapter.trimOldItems();
    }
}
