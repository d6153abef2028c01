/*
 * Fetches the next page of nearby scenes for the current city and appends it to the fragment's
 * grid adapter. onPreExecute sets the fragment's loading flag, gives the task a fresh list and
 * trims old adapter items. doInBackground fills that list, using the fragment's pageTimestamp as
 * the paging cursor. onPostExecute clears the flag, re-enables both pull directions and, on status
 * 0, moves the cursor forward and appends the page. isLoading, pageTimestamp and canLoadMore are
 * the fragment fields this task reads and writes.
 */
package com.ralrazo.scenelib.fragment;

import android.os.AsyncTask;

import com.ralrazo.Control.ModuleController;
import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.ILoadingLayout;
import com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode;

import java.util.ArrayList;
import com.torlenor.weather.R;

class CityGridLoadMoreTask extends AsyncTask<Void, Void, Integer> {
    ArrayList<SceneInfo> topics;
    StringBuilder buffer = new StringBuilder();
    final CityGridFragment fragment;

    CityGridLoadMoreTask(CityGridFragment cityGridFragment) {
        this.fragment = cityGridFragment;
    }

    protected Integer doInBackground(Void[] params) {
        // Asks for 20 scenes after pageTimestamp for the current city. topics and buffer are
        // filled in place, and the returned code is compared with 0 in onPostExecute.
        return Integer.valueOf(SceneManager.getInstance().fetchNearbyScenes(this.fragment.getActivity(), this.topics, ModuleController.getInstance(this.fragment.context).getCurrentCity().getCityCode(), 1, this.fragment.pageTimestamp, 20, this.buffer));
    }

    protected void onPostExecute(Integer status) {
        super.onPostExecute(status);
        try {
            // Loading flag, refresh completion and pull mode are reset before the isAdded check,
            // so the widget leaves its refreshing state even when the result is discarded.
            this.fragment.isLoading = false;
            this.fragment.listView.onRefreshComplete();
            this.fragment.listView.setMode(Mode.BOTH);
            if (this.fragment.isAdded()) {
                if (!this.isCancelled()) {
                    // All three footer labels get the same loading text and the timestamp line is
                    // cleared, so the footer shows one fixed message.
                    ILoadingLayout footerLayout = this.fragment.listView.getFooterLoadingLayout();
                    String label = this.fragment.getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
                    footerLayout.setRefreshingLabel(label);
                    footerLayout.setReleaseLabel(label);
                    footerLayout.setPullLabel(label);
                    footerLayout.setLastUpdatedLabel(null);
                    if (status.intValue() == 0) {
                        if (!this.topics.isEmpty()) {
                            // The last item's updateTime becomes the cursor for the next request.
                            // For example, a page whose last scene has updateTime 5000 makes the
                            // next fetch pass 5000.
                            this.fragment.pageTimestamp = (this.topics.get(-1 + this.topics.size())).updateTime;
                            this.fragment.adapter.addScenes(this.topics);
                        }
                        // An empty page ends paging: canLoadMore becomes false and setPullLabels
                        // switches the labels.
                        this.fragment.canLoadMore = this.topics.size() != 0;
                        if (!this.fragment.canLoadMore) {
                            this.fragment.setPullLabels();
                        }
                        this.fragment.adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
        this.fragment.isLoading = true;
        // A new list per run, so items from an earlier run never reach this page.
        this.topics = new ArrayList<>();
        this.fragment.adapter.trimOldItems();
    }
}
