package com.ralrazo.scenelib.fragment;

import android.os.AsyncTask;

import com.ralrazo.scenelib.data.SceneParser;
import com.ralrazo.scenelib.model.TopicInfo;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.ILoadingLayout;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode;

import java.util.ArrayList;
import com.torlenor.weather.R;

/**
 * Loads the next page of topic history, starting after the fragment's lastRefreshTime, and appends
 * it.
 */
class TopicHistoryRefreshTask extends AsyncTask<Void, Void, Integer> {
    ArrayList<TopicInfo> topics;
    StringBuilder buffer = new StringBuilder();
    final TopicHistoryFragment fragment;

    TopicHistoryRefreshTask(TopicHistoryFragment paramTopicHistoryFragment) {
        this.fragment = paramTopicHistoryFragment;
    }

    protected Integer doInBackground(Void[] paramArrayOfVoid) {
        // lastRefreshTime acts as the paging cursor. It is advanced only after a non-empty
        // successful page.
        return Integer.valueOf(SceneParser.getInstance().fetchTopics(this.fragment.getActivity(), this.topics, this.fragment.lastRefreshTime, 20, 0, this.buffer));
    }

    protected void onPostExecute(Integer paramInteger) {
        super.onPostExecute(paramInteger);
        try {
            this.fragment.loadingMore = false;
            this.fragment.pullRefreshListView.onRefreshComplete();
            // Both pull directions are restored even if the fragment is detached or the task was
            // cancelled.
            this.fragment.pullRefreshListView.setMode(Mode.BOTH);
            if (this.fragment.isAdded() && !isCancelled()) {
                ILoadingLayout localLoadingLayout = this.fragment.pullRefreshListView.getFooterLoadingLayout();
                String str = this.fragment.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
                localLoadingLayout.setRefreshingLabel(str);
                localLoadingLayout.setReleaseLabel(str);
                localLoadingLayout.setPullLabel(str);
                // All three pull labels are set to the same string, and the fourth label is
                // cleared.
                localLoadingLayout.setLastUpdatedLabel(null);
                if (paramInteger.intValue() == 0) {
                    if (!this.topics.isEmpty()) {
                        // The cursor advances to the createTime of the last item, so the next
                        // request continues after it.
                        this.fragment.lastRefreshTime = this.topics.get(-1 + this.topics.size()).createTime;
                        this.fragment.topicAdapter.addTopics(this.topics);
                    }
                    // An empty page ends paging, and setPullLabels then runs.
                    this.fragment.hasMore = this.topics.size() != 0;
                    if (!this.fragment.hasMore) {
                        this.fragment.setPullLabels();
                    }
                    this.fragment.topicAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.loadingMore = true;
        this.topics = new ArrayList<>();
        // The adapter is reset before the fetch. After a failure, the list therefore stays
        // emptied.
        this.fragment.topicAdapter.trimOldItems();
    }
}
