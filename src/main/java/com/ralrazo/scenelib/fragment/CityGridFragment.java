/*
 * Shows scenes for the user's current city in a pull-to-refresh list, reloading when that city
 * changes. onResume compares the current city name with lastCityName to decide whether to clear
 * the list and start a load. cancelLoad and cancelRefresh re-read the current city before starting
 * city tasks, so nothing starts when no city is set. The list, adapter, empty view, commData and
 * context come from BaseDataCol3ListFragment.
 */
package com.ralrazo.scenelib.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralrazo.Control.ModuleController;
import com.ralrazo.scenelib.activity.SceneActivity;
import com.nd.calendar.communication.http.HttpToolKit;
import com.torlenor.weather.R;

public class CityGridFragment extends BaseDataCol3ListFragment {
    /**
     * Name of the city last shown; null or empty forces the next online resume to reload.
     */
    protected String lastCityName;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.scene_fragment_city_datagrid, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!HttpToolKit.isNetworkAvailable(getActivity())){
            // Offline, the list is cleared and the network prompt shown only when there is no city
            // data or the city differs from the one last shown. For example, resuming offline with
            // the same city still listed leaves the old list visible.
            if (commData == null || TextUtils.isEmpty(lastCityName) || !lastCityName.equals(commData.getCityName())) {
                getCurrentAdapter();
                emptyView.setText(R.string.please_connect_network);
                if (commData != null) {
                    lastCityName = commData.getCityName();
                }
            }
        }
        else {
            commData = ModuleController.getInstance(context).getCurrentCity();
            //刷新
            if (commData != null) {
                listView.setVisibility(View.VISIBLE);
                // A reload happens when the city changed or the adapter is empty. The footer
                // labels are reset, both pull directions are enabled, and the list stays invisible
                // until cancelLoad's task completes.
                if (TextUtils.isEmpty(lastCityName) || !lastCityName.equals(commData.getCityName()) || adapter.getCount() == 0) {
                    emptyView.setVisibility(View.GONE);
                    showLoading(true);
                    listView.setTimeScrollEnabled(false);
                    // 回到列表顶部
                    ((ListView) listView.getRefreshableView()).setSelection(0);
                    com.ralrazo.scenelib.thirdparty.pulltorefresh.ILoadingLayout footLoadingLayout = listView.getFooterLoadingLayout();
                    String label = getString(R.string.pull_to_refresh_from_bottom_refreshing_label);
                    footLoadingLayout.setRefreshingLabel(label);
                    footLoadingLayout.setReleaseLabel(label);
                    footLoadingLayout.setPullLabel(label);
                    footLoadingLayout.setLastUpdatedLabel(null);
                    footLoadingLayout.setLoadingDrawable(getResources().getDrawable(R.drawable.scene_pull_to_refresh_rotate));
                    listView.setMode(com.ralrazo.scenelib.thirdparty.pulltorefresh.Mode.BOTH);
                    listView.setVisibility(View.INVISIBLE);
                    cancelLoad();
                }
                lastCityName = commData.getCityName();
            } else{
                getCurrentAdapter();
                listView.setVisibility(View.GONE);
                lastCityName = null;
                emptyView.setText(R.string.scene_please_add_city_first);
            }
        }
    }

    // 清空列表并显示空白提示
    private void getCurrentAdapter(){
        // Stops any refresh animation, empties the adapter and shows the empty view; callers then
        // set its text.
        listView.onRefreshComplete();
        emptyView.setVisibility(View.VISIBLE);
        adapter.clearScenes();
        adapter.notifyDataSetChanged();
        showLoading(false);
    }


    @Override
    protected String getUpdateTimeKey() {
        return "city";
    }

    @Override
    protected void cancelRefresh() {
        super.cancelRefresh();
        commData = ModuleController.getInstance(context).getCurrentCity();
        if (commData != null) {
            // Starts a new city task only when a current city exists; otherwise refreshTask is
            // left as the base class left it.
            refreshTask = new CityGridLoadMoreTask(this);
            refreshTask.execute(new Void[0]);
        }
    }

    @Override
    public void cancelLoad() {
        super.cancelLoad();
        commData = ModuleController.getInstance(context).getCurrentCity();
        if (commData != null) {
            loadTask = new CityGridRefreshTask(this);
            loadTask.execute(new Void[0]);
        }
        // The host is asked for topic data only when it is a SceneActivity, even when no city
        // exists.
        if (context instanceof SceneActivity) {
            ((SceneActivity) context).loadTopicData();
        }
    }
}
