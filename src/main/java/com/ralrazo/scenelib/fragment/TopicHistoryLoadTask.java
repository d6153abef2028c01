/*
 * Loads the first page of 20 topics and replaces the topic history list. onPreExecute sets
 * loadingMore and a new list. doInBackground records the start time and calls fetchTopics with
 * cursor 0. onPostExecute labels the header, stores the start time under the fragment's cache key,
 * hands the topics to the adapter and sets lastRefreshTime from the last topic's createTime for
 * paging. setEmptyState receives whether topics arrived; failures clear the adapter, and
 * exceptions fall back to pull-from-start.
 */
package com.ralrazo.scenelib.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.ralrazo.scenelib.data.SceneParser;
import com.ralrazo.scenelib.model.TopicInfo;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode;

import java.util.ArrayList;
import com.torlenor.weather.R;

class TopicHistoryLoadTask extends AsyncTask<Void, Void, Integer> {

    long startTime;
    ArrayList<TopicInfo> topics;
    StringBuilder buffer = new StringBuilder();
    final TopicHistoryFragment fragment;

    TopicHistoryLoadTask(TopicHistoryFragment topicHistoryFragment) {
        this.fragment = topicHistoryFragment;
    }

    protected Integer doInBackground(Void[] params) {
        this.startTime = System.currentTimeMillis();
        // Cursor 0 and page size 20 ask for the first page. topics and buffer are filled in place.
        return Integer.valueOf(SceneParser.getInstance().fetchTopics(this.fragment.getActivity(), this.topics, 0L, 20, 0, this.buffer));
    }

    protected void onPostExecute(Integer status) {
        super.onPostExecute(status);
        try {
            // Loading flag and refresh completion are reset before the isAdded check, so they also
            // apply when the result is discarded.
            this.fragment.loadingMore = false;
            this.fragment.pullRefreshListView.onRefreshComplete();
            if (this.fragment.isAdded() && !this.isCancelled()) {
                boolean b;
                if (status.intValue() == 0) {
                    // The header shows the time the fetch started, not when it ended.
                    this.fragment.pullRefreshListView.getHeaderLoadingLayout().setLastUpdatedLabel(com.ralrazo.scenelib.cache.SceneManager.formatTime(startTime));
                    this.fragment.getActivity().getSharedPreferences("SCENE_UPDATE_TIME", Context.MODE_MULTI_PROCESS).edit().putLong(this.fragment.getCacheKey(), startTime).commit();
                    this.fragment.topicAdapter.setTopics(this.topics);
                    if (!this.topics.isEmpty()) {
                        this.fragment.pullRefreshListView.setMode(Mode.BOTH);
                        // The paging cursor is the last topic's createTime. For example, a last
                        // topic with createTime 7000 makes the next page request start from 7000.
                        this.fragment.lastRefreshTime = this.topics.get(-1 + this.topics.size()).createTime;
                        b = true;
                    } else {
                        this.fragment.pullRefreshListView.setMode(Mode.PULL_FROM_START);
                        b = false;
                    }
                    // An empty first page disables further paging, and setPullLabels adjusts the
                    // labels.
                    this.fragment.hasMore = this.topics.size() != 0;
                    this.fragment.pullRefreshListView.setViewVisibility(View.GONE);
                    if (!this.fragment.hasMore) {
                        this.fragment.setPullLabels();
                    }
                    this.fragment.topicAdapter.notifyDataSetChanged();
                    this.fragment.emptyText.setText(R.string.scene_no_data);
                } else {
                    // A failed load clears existing topics, so only the error text remains.
                    this.fragment.topicAdapter.clearTopics();
                    this.fragment.topicAdapter.notifyDataSetChanged();
                    this.fragment.emptyText.setText(R.string.scene_get_data_error);
                    this.fragment.pullRefreshListView.setMode(Mode.PULL_FROM_START);
                    b = false;
                }
                // b is true only for a successful load with topics.
                this.fragment.setEmptyState(b);
                this.fragment.pullRefreshListView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Exception fallback keeps the list visible and refreshable from the start. The
                // inner catch absorbs a second failure.
                this.fragment.pullRefreshListView.setMode(Mode.PULL_FROM_START);
                this.fragment.pullRefreshListView.setVisibility(View.VISIBLE);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.loadingMore = true;
        this.topics = new ArrayList<>();
    }
}
