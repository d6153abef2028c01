/*
 * Loads the next page of up to 20 scenes for the fragment's topic and appends it to the adapter.
 * onPreExecute marks the fragment loading, trims the adapter and creates an empty PageResult.
 * doInBackground fills that result through SceneParser, starting from the fragment's page
 * timestamp. onPostExecute ends the pull-to-refresh state, advances the timestamp to the returned
 * cursor and decides whether more pages exist.
 */
package com.ralrazo.scenelib.fragment;

import android.os.AsyncTask;

import com.ralrazo.scenelib.data.SceneParser;
import com.ralrazo.scenelib.model.PageResult;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.loading.LoadingLayoutProxy;

import java.util.ArrayList;
import com.torlenor.weather.R;

class TopicDetailLoadTask extends AsyncTask<Void, Void, Integer> {
    PageResult pageResult;
    final TopicDetailFragment fragment;
    StringBuilder builder = new StringBuilder();

    TopicDetailLoadTask(TopicDetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected Integer doInBackground(Void... v) {
        // Without topic info, nothing is fetched and 0 is returned, so onPostExecute sees an empty
        // page and stops further loading.
        if (fragment.getTopicInfo() == null) {
            return 0;
        } else {
            return SceneParser.getInstance().fetchScenes(fragment.getActivity(), pageResult,
                    fragment.getTopicInfo().topicId, fragment.pageTimestamp,
                    20, fragment.getTopicInfo().topicType, builder);
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        try {
            // The loading flag and refresh state are reset before the isAdded check, so they are
            // cleared even if the fragment has gone.
            fragment.isLoading = false;
            fragment.listView.onRefreshComplete();
            fragment.listView.setMode(Mode.BOTH);
            if (!fragment.isAdded()) {
                return;
            }
            if (!isCancelled()) {
                LoadingLayoutProxy proxy = fragment.listView.getLoadingLayoutProxy();
                // All pull labels show the same refreshing text while more pages may follow;
                // setPullLabels runs once none remain.
                String pullLabel = fragment.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
                proxy.setPullLabel(pullLabel);
                proxy.setRefreshingLabel(pullLabel);
                proxy.setReleaseLabel(pullLabel);
                proxy.setLastUpdatedLabel(null);

                ArrayList items = pageResult.items;
                if (result == 0) {
                    if (!items.isEmpty()) {
                        // The cursor advances only on a non-empty page; otherwise the next load
                        // starts from the same timestamp.
                        fragment.pageTimestamp = pageResult.cursor;
                        fragment.adapter.addScenes(items);
                    }
                    fragment.canLoadMore = items.size() != 0;
                    if (!fragment.canLoadMore) {
                        fragment.setPullLabels();
                    }
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            // Any exception during the update is printed, and the list stays as it was at that
            // point.
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.isLoading = true;
        fragment.adapter.trimOldItems();
        pageResult = new PageResult();
        pageResult.items = new ArrayList<>();
        pageResult.cursor = 0;
        pageResult.total = 0;
    }
}
