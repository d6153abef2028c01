/*
 * Grid of hot scenes with dates shown and pull-to-refresh. The base grid fragment calls
 * cancelLoadTask and cancelMoreTask, which start the hot-specific refresh and load-more tasks, and
 * "hot" is the cache key. On resume with network, an empty grid starts a refresh by itself.
 */
package com.ralrazo.scenelib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.calendar.communication.http.HttpToolKit;
import com.torlenor.weather.R;

public class HotGridFragment extends BaseDataGridFragment {
    int pageNumber;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sceneAdapter.setShowDate(true);
        // All footer states use the same refreshing label and show no last-updated text.
        com.ralrazo.scenelib.thirdparty.pulltorefresh.ILoadingLayout footLoadingLayout = pullRefreshGridView.getFooterLoadingLayout();
        String label = getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
        footLoadingLayout.setRefreshingLabel(label);
        footLoadingLayout.setReleaseLabel(label);
        footLoadingLayout.setPullLabel(label);
        footLoadingLayout.setLastUpdatedLabel(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scene_fragment_hot_datagrid, null);
    }

    @Override
    protected String getCacheKey() {
        return "hot";
    }

    @Override
    protected void cancelMoreTask() {
        super.cancelMoreTask();
        // Each call replaces moreLoadTask with a fresh task after the base class's handling.
        moreLoadTask = new HotGridLoadMoreTask(this);
        moreLoadTask.execute(new Void[0]);
    }

    @Override
    protected void cancelLoadTask() {
        super.cancelLoadTask();
        loadTask = new HotGridRefreshTask(this);
        loadTask.execute(new Void[0]);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (HttpToolKit.isNetworkAvailable(getActivity())) {
            // Only an empty adapter triggers an automatic refresh, so returning to a filled grid
            // does not reload; offline nothing starts.
            if (sceneAdapter.getCount() == 0)
                pullRefreshGridView.setRefreshing();
        }
    }
}
