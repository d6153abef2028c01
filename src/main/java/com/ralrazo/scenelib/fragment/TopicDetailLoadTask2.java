/*
 * Loads the first page of 20 scenes for the fragment's topic and replaces the detail list.
 * onPreExecute prepares an empty PageResult that SceneParser fills during doInBackground.
 * onPostExecute labels the header with the start time and stores it under the fragment's
 * update-time key. On success it takes the result's cursor as the next paging position. A failed
 * fetch clears the adapter and shows an error; an exception resets the list to pull-from-start and
 * makes it visible.
 */
package com.ralrazo.scenelib.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.ralrazo.scenelib.data.SceneParser;
import com.ralrazo.scenelib.model.PageResult;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode;

import java.util.ArrayList;
import com.torlenor.weather.R;

class TopicDetailLoadTask2 extends AsyncTask<Void, Void, Integer> {
    PageResult result;
    long startTime;
    StringBuilder buffer = new StringBuilder();
    final TopicDetailFragment fragment;

    TopicDetailLoadTask2(TopicDetailFragment topicDetailFragment) {
        this.fragment = topicDetailFragment;
    }

    protected Integer doInBackground(Void[] params) {
        this.startTime = System.currentTimeMillis();
        // Passes the topic id and type, cursor 0 and page size 20. result is filled in place.
        return Integer.valueOf(SceneParser.getInstance().fetchScenes(this.fragment.getActivity(), this.result, this.fragment.getTopicInfo().topicId, 0L, 20, this.fragment.getTopicInfo().topicType, this.buffer));
    }

    protected void onPostExecute(Integer status) {
        super.onPostExecute(status);
        try {
            // Flag and refresh completion are handled before the isAdded check, so they happen
            // even when the result is discarded.
            this.fragment.isLoading = false;
            this.fragment.listView.onRefreshComplete();
            if (this.fragment.isAdded() && !isCancelled()) {
                boolean hasItems;
                if (status.intValue() == 0) {
                    this.fragment.listView.getHeaderLoadingLayout().setLastUpdatedLabel(com.ralrazo.scenelib.cache.SceneManager.formatTime(this.startTime));
                    this.fragment.getActivity().getSharedPreferences("SCENE_UPDATE_TIME", Context.MODE_MULTI_PROCESS).edit().putLong(this.fragment.getUpdateTimeKey(), this.startTime).commit();
                    ArrayList scenes = this.result.items;
                    this.fragment.adapter.setScenes(scenes);
                    if (!scenes.isEmpty()) {
                        this.fragment.listView.setMode(Mode.BOTH);
                        // The first scene's updateTime is scaled by 1000 for setTime; 900 becomes
                        // 900,000.
                        this.fragment.listView.setTime(((SceneInfo) scenes.get(0)).updateTime * 1000L);
                        this.fragment.listView.setTimeScrollEnabled(true);
                        // The next cursor comes from result.cursor, as filled by fetchScenes,
                        // rather than from an item's updateTime.
                        this.fragment.pageTimestamp = this.result.cursor;
                        hasItems = true;
                    } else {
                        this.fragment.listView.setMode(Mode.PULL_FROM_START);
                        hasItems = false;
                    }
                    // No items means no further paging; setPullLabels then changes the labels.
                    this.fragment.canLoadMore = scenes.size() != 0;
                    this.fragment.listView.setViewVisibility(View.GONE);
                    if (!this.fragment.canLoadMore) {
                        this.fragment.setPullLabels();
                    }
                    this.fragment.adapter.notifyDataSetChanged();
                    // Set only after success, so an empty page reads as "no data" and not as an
                    // error.
                    this.fragment.emptyView.setText(R.string.scene_no_data);
                } else {
                    // On failure the old scenes are dropped so the error text stands alone.
                    this.fragment.adapter.clearScenes();
                    this.fragment.adapter.notifyDataSetChanged();
                    this.fragment.emptyView.setText(R.string.scene_get_data_error);
                    this.fragment.listView.setMode(Mode.PULL_FROM_START);
                    hasItems = false;
                }
                // hasItems is true only when a successful load returned items. It decides whether the
                // list or the empty view shows.
                this.fragment.showList(hasItems);
                this.fragment.listView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // Fallback after an exception: the list is left visible and refreshable from the
                // start. The inner catch contains a second failure.
                this.fragment.listView.setMode(Mode.PULL_FROM_START);
                this.fragment.listView.setVisibility(View.VISIBLE);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.isLoading = true;
        // A fresh PageResult for each run. items is created here because onPostExecute calls
        // isEmpty and size on it.
        this.result = new PageResult();
        this.result.items = new ArrayList<>();
        this.result.cursor = 0L;
        this.result.total = 0;
    }
}
