/*
 * List version of the hot scenes view, with dates shown and pull-to-refresh. cancelLoad and
 * cancelRefresh start the hot refresh task and SceneListLoadTask after the base class's handling,
 * and "hot" is the update-time key. On resume with network, an empty list starts a refresh by
 * itself.
 */
package com.ralrazo.scenelib.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.calendar.communication.http.HttpToolKit;
import com.torlenor.weather.R;

public class HotListFragment extends BaseDataCol2ListFragment {
    int pageNumber;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter.setShowDate(true);
        // The footer shows the refreshing label in every pull state and no last-updated text.
        com.ralrazo.scenelib.thirdparty.pulltorefresh.ILoadingLayout footLoadingLayout = listView.getFooterLoadingLayout();
        String label = getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
        footLoadingLayout.setRefreshingLabel(label);
        footLoadingLayout.setReleaseLabel(label);
        footLoadingLayout.setPullLabel(label);
        footLoadingLayout.setLastUpdatedLabel(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scene_fragment_hot_list, null);
    }

    @Override
    protected String getUpdateTimeKey() {
        return "hot";
    }

    @Override
    protected void cancelRefresh() {
        super.cancelRefresh();
        // A new SceneListLoadTask replaces refreshTask each time.
        refreshTask = new SceneListLoadTask(this);
        refreshTask.execute(new Void[0]);

    }

    @Override
    protected void cancelLoad() {
        super.cancelLoad();
        loadTask = new HotListRefreshTask(this);
        loadTask.execute(new Void[0]);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (HttpToolKit.isNetworkAvailable(getActivity())) {
            // The refresh is automatic only when the adapter is empty and the network is up.
            if (adapter.getCount() == 0)
                listView.setRefreshing();
        }
    }
}
