/*
 * Reloads the first page of nearby scenes for the city selected when the task starts, and replaces
 * the grid contents with it. onPreExecute captures the city code and a new list. doInBackground
 * records the start time and fetches 20 scenes from cursor 0. onPostExecute labels the header with
 * that time, stores it in the SCENE_UPDATE_TIME preferences, seeds the paging cursor and picks
 * between the list and the empty view. A failed fetch clears the adapter and shows an error text;
 * an exception leaves the list visible with pull-from-start only.
 */
package com.ralrazo.scenelib.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.UIMainActivity;
import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.data.ScenePrefs;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode;

import java.util.ArrayList;
import com.torlenor.weather.R;

class CityGridRefreshTask extends AsyncTask<Void, Void, Integer> {
    /**
     * Read once in onPreExecute, so the fetch and the saved last scene both use the same city even
     * if the current city changes during the request.
     */
    String cityCode;
    ArrayList<SceneInfo> topics;
    /**
     * Wall-clock milliseconds taken when the fetch begins. It is shown as the last-update time and
     * persisted under the fragment's update-time key.
     */
    long startTime;
    StringBuilder buffer = new StringBuilder();
    final CityGridFragment fragment;

    CityGridRefreshTask(CityGridFragment cityGridFragment) {
        this.fragment = cityGridFragment;
    }

    protected Integer doInBackground(Void[] params) {
        this.startTime = System.currentTimeMillis();
        return Integer.valueOf(SceneManager.getInstance().fetchNearbyScenes(this.fragment.getActivity(), this.topics, this.cityCode, 1, 0L, 20, this.buffer));
    }

    protected void onPostExecute(Integer status) {
        super.onPostExecute(status);
        try {
            this.fragment.isLoading = false;
            // The dot badge is removed only when the fragment's activity is nested in a
            // UIMainActivity parent.
            if (this.fragment.getActivity() != null && this.fragment.getActivity().getParent() instanceof UIMainActivity) {
                ((UIMainActivity) this.fragment.getActivity().getParent()).removeDotBadge();
            }
            this.fragment.listView.onRefreshComplete();
            if (this.fragment.isAdded() && !this.isCancelled()) {
                boolean b;
                if (status.intValue() == 0) {
                    this.fragment.listView.getHeaderLoadingLayout().setLastUpdatedLabel(com.ralrazo.scenelib.cache.SceneManager.formatTime(startTime));
                    this.fragment.getActivity().getSharedPreferences("SCENE_UPDATE_TIME", Context.MODE_MULTI_PROCESS).edit().putLong(this.fragment.getUpdateTimeKey(), startTime).commit();
                    this.fragment.adapter.setScenes(topics);
                    if (!this.topics.isEmpty()) {
                        this.fragment.listView.setMode(Mode.BOTH);
                        // updateTime is scaled by 1000 before setTime; an updateTime of 1500 is
                        // passed as 1,500,000.
                        this.fragment.listView.setTime(topics.get(0).updateTime * 1000L);
                        this.fragment.listView.setTimeScrollEnabled(true);
                        this.fragment.pageTimestamp = (topics.get(topics.size() - 1)).updateTime;
                        // Stores the newest scene's updateTime for this city in ScenePrefs.
                        ScenePrefs.getInstance(this.fragment.context).saveCityLastScene(this.cityCode, topics.get(0).updateTime);
                        b = true;
                    } else {
                        // With no items, only pull-from-start stays enabled, since there is no
                        // cursor to page from.
                        this.fragment.listView.setMode(Mode.PULL_FROM_START);
                        b = false;
                    }
                    this.fragment.canLoadMore = this.topics.size() != 0;
                    this.fragment.listView.setViewVisibility(View.GONE);
                    if (!this.fragment.canLoadMore) {
                        this.fragment.setPullLabels();
                    }
                    this.fragment.adapter.notifyDataSetChanged();
                    // Set only after a successful fetch, so an empty result reads as "no data"
                    // rather than as an error.
                    this.fragment.emptyView.setText(R.string.scene_no_data);
                } else {
                    // On a failed fetch the old scenes are dropped, so the error text appears
                    // instead of stale items.
                    this.fragment.adapter.clearScenes();
                    this.fragment.adapter.notifyDataSetChanged();
                    this.fragment.emptyView.setText(R.string.scene_get_data_error);
                    this.fragment.listView.setMode(Mode.PULL_FROM_START);
                    b = false;
                }
                this.fragment.showList(b);
                this.fragment.listView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Fallback that forces the widget back to a visible, start-only state. The inner catch
            // keeps a second failure from escaping the callback.
            try {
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
        this.topics = new ArrayList<>();
        this.cityCode = ModuleController.getInstance(this.fragment.context).getCurrentCity().getCityCode();
    }
}
